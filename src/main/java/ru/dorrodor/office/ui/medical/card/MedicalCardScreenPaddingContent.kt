/*
 * Supplies the padded body of the medical card screen as a composable function that takes
 * PaddingValues. An instance can therefore be passed wherever such a content lambda is expected.
 * It fills the given space, applies the padding, and attaches the nested-scroll connections of the
 * pull-to-refresh state and the top app bar. It then hands its BoxWithConstraints scope to a
 * MedicalCardScreenBoxContent built from the same state and callbacks.
 */
package ru.dorrodor.office.ui.medical.card

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import org.threeten.bp.LocalDate
import ru.dorrodor.office.domain.models.medicine.IMedItem

@OptIn(ExperimentalMaterial3Api::class)
internal class MedicalCardScreenPaddingContent(
    private val modifier: Modifier,
    private val prState: PullToRefreshState,
    private val appBarScroll: TopAppBarScrollBehavior,

    private val s: MedicalCardViewModel.ViewState,
    private val load: (Boolean, LocalDate) -> Unit,

    private val onExpand: () -> Unit,

    private val pagerState: PagerState,
    private val tabIndexState: MutableIntState,
    private val fragment: MedicalCardFragment,

    private val showAddDialog: (IMedItem?) -> Unit,
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(pv: PaddingValues) {

        // Padding comes before the scroll connections, so the box and its content sit inside the
        // insets given by the caller. Both nestedScroll modifiers wrap the box, so scrolling
        // inside it reaches the refresh state and the app bar behaviour.
        BoxWithConstraints(modifier
            .fillMaxSize()
            .padding(pv)
            .nestedScroll(prState.nestedScrollConnection)
            .nestedScroll(appBarScroll.nestedScrollConnection),
            content = { MedicalCardScreenBoxContent(
                s,
                modifier,
                prState,
                load,
                onExpand,
                pagerState,
                tabIndexState,
                fragment,
                showAddDialog
            )(this) }
        )

    }
}
