/*
 * Builds the act screen's body as a lambda that receives padding values. While the state is
 * loading it shows only a centred progress spinner. Otherwise it shows one scrolling list: the
 * header, the category names, the synced acts (each opening its questionnaire), an optional files
 * banner, the footer and a bottom spacer. The list is linked to the top app bar's scroll
 * behaviour.
 */
package ru.dorrodor.office.ui.acts.act

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import java.util.UUID

/**
 * Returns a composable lambda instead of drawing directly; the padding passed to that lambda
 * becomes the list's content padding.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun actScreenContent(
    modifier: Modifier = Modifier,
    state: ActViewModel.ViewState,
    behavior: TopAppBarScrollBehavior,
    nToQuestionnaire: (UUID) -> Unit,
    vSetFullImage: (Uri) -> Unit
) = @Composable { paddingValues: PaddingValues ->

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // This check and the one at the bottom test the same flag, so only one of the list or the
        // spinner is ever shown.
        if (!state.isLoad)
            LazyColumn(
                modifier
                    .nestedScroll(behavior.nestedScrollConnection)
                    .fillMaxSize()
                    .testTag("l"),
                contentPadding = paddingValues
            ) {
                item { ActScreenHeader(modifier, state) }
                // With a null key each row is keyed by its position in the list.
                items(
                    items = state.categories,
                    key = null,
                    itemContent = { item ->
                        ActListItem(
                            text = item.name
                        )
                    }
                )
                // The banner is added only when there is at least one synced act.
                if (state.syncActs.isNotEmpty())
                    item { SyncActsBanner(modifier) }
                items(
                    items = state.syncActs,
                    key = null,
                    itemContent = { item ->
                        ActListItem(
                            text = item.dName,
                            onClick = remember(nToQuestionnaire, item) {
                                // The remember keys mean the click handler is rebuilt only when
                                // the callback or the item changes.
                                questionnaireClick(
                                    nToQuestionnaire,
                                    item
                                )
                            }
                        )
                    }
                )
                if (state.files.isNotEmpty()) item { FilesBanner(modifier) }
                item {ActFooter(state, vSetFullImage) }
                // Keyboard height plus 48 dp of space, so the last rows can scroll clear of the
                // on-screen keyboard.
                item { Spacer(modifier = modifier.imePadding().padding(bottom = 48.dp)) }
            }
        // Uses a fresh Modifier instead of the caller's, so only the centring and test tag apply.
        if (state.isLoad) CircularProgressIndicator(
            modifier = Modifier
                .align(Alignment.Center)
                .testTag("lo")
        )
    }
}
