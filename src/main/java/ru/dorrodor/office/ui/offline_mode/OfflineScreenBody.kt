/*
 * Renders the offline-mode screen body from one ViewState snapshot, as a function object that
 * callers invoke to compose it. The state picks up to three layers. The first is a summary row
 * with a rotating toggle icon, hidden while the protocol is shown. The second is a scrolling list
 * of header, handled items and footer. The third is a loader button pinned to the bottom, whose
 * click goes to one of three callbacks. The list and the button appear only when the state is
 * expanded.
 */
package ru.dorrodor.office.ui.offline_mode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import ru.dorrodor.components.compose.ContentWithIcon
import ru.dorrodor.office.ui.compose.LoaderButton

/**
 * Implementing the composable function type means calling an instance renders with the arguments
 * it captured, so a changed state needs a new instance.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class OfflineScreenBody(
    private val modifier: Modifier,
    private val state: OfflineViewModel.ViewState,
    private val onShowResult: () -> Unit,
    private val onExit: () -> Unit,
    private val onSync: () -> Unit,
    private val scrollBehavior: TopAppBarScrollBehavior,
    private val listState: LazyListState,
    private val onToggle: () -> Unit,
    private val rotationState: State<Float>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The Box lets the button overlay the bottom of the column rather than being laid out
        // after it.
        Box(modifier = modifier.padding(8.dp)) {
            Column {
                if (!state.isShowProtocol) {
                    ContentWithIcon(
                        icon = {
                            OfflineExpandButton(
                                modifier = modifier,
                                vToggle = onToggle,
                                rotationState = rotationState,
                                state = state
                            )
                        },
                        content = {
                            OfflineScreenTextContent(
                                modifier = modifier,
                                state = state
                            )
                        }
                    )
                }
                if (state.isExpanded) {
                    // nestedScroll hands list scroll deltas to the top app bar's scroll behavior,
                    // and the "lp" tag lets UI tests find the list.
                    LazyColumn(
                        modifier = modifier
                            .nestedScroll(scrollBehavior.nestedScrollConnection)
                            .fillMaxSize()
                            .testTag("lp"),
                        state = listState,
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        item {
                            OfflineScreenHeader(state = state)
                        }
                        // Adds one row per handledItems entry in list order, so an empty list
                        // leaves only the header and footer.
                        items(state.handledItems) { item ->
                            OfflineHandledItem(
                                item,
                                modifier
                            )
                        }
                        item {
                            OfflineScreenFooter(modifier = modifier)
                        }
                    }
                }
            }
            if (state.isExpanded) {
                // Disabled while loading, so repeated taps cannot start a second action before the
                // first finishes.
                LoaderButton(
                    modifier = modifier
                        .align(Alignment.BottomCenter),
                    text = state.textButton,
                    enabled = !state.isLoad,
                    isLoad = state.isLoad
                ) {
                    // With the protocol shown, any click calls onShowResult. Otherwise, empty
                    // items call onExit and, for example, two items call onSync; handledItems is
                    // not consulted.
                    if (state.isShowProtocol) {
                        onShowResult()
                    } else {
                        if (state.items.isEmpty()) {
                            onExit()
                        } else {
                            onSync()
                        }
                    }
                }
            }
        }
    }
}
