/*
 * Lays out the person screen's scrolling content: a box that fills the space inside the scaffold
 * padding holds a LazyColumn with a header row, optional act rows and a footer row. The list's
 * nested scroll connection ties its scrolling to the top app bar's scroll behavior, and each act
 * row reports clicks through onActClick.
 */
package ru.dorrodor.office.ui.acts.person

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import java.util.UUID

@OptIn(ExperimentalMaterial3Api::class)
class PersonScreenBody(
    private val modifier: Modifier,
    private val scrollBehavior: TopAppBarScrollBehavior,
    private val state: PersonViewModel.ViewState,
    private val onActClick: (UUID, Boolean) -> Unit
) {

    @Composable
    fun Content(pv: PaddingValues) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(pv)
        ) {
            LazyColumn(
                contentPadding = PaddingValues(bottom = 64.dp),
                modifier = modifier
                    .nestedScroll(scrollBehavior.nestedScrollConnection)
                    .fillMaxSize()
                    .testTag("l")
            ) {
                item {
                    headerItem(modifier, state)
                }

                // When vList is false, only the header and footer are emitted, even if
                // actForPerson has entries.
                if (state.vList) {
                    items(state.actForPerson) { act ->
                        actItem(
                            item = act,
                            modifier = modifier,
                            onActClick = onActClick
                        )
                    }
                }
                item {
                    footerItem(modifier, state)
                }
            }
        }
    }
}
