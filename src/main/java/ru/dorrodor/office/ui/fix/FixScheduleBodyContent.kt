/*
 * Draws the body of the schedule screen: a padded Box that holds a lazy list and, on top of it in
 * the same Box, an optional save dialog. The constructor takes a snapshot of the view state plus
 * callbacks and keeps no state of its own, so each recomposition renders whatever viewState it was
 * built with. invoke wires the list to the top bar's scroll behavior and takes its rows from
 * lazyListContent. That function emits rows in a fixed order: time range, an optional services
 * title, one row per plan item, an optional spacer, actions, and a trailing spacer.
 */
package ru.dorrodor.office.ui.fix

import android.net.Uri
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import java.util.UUID
import org.threeten.bp.LocalTime
import ru.dorrodor.office.domain.models.fix.ui.IVFixItem

@OptIn(ExperimentalMaterial3Api::class)
internal class FixScheduleBodyContent(
    private val modifier: Modifier,
    private val scrollBehavior: TopAppBarScrollBehavior,
    private val listState: LazyListState,
    private val viewState: FixScheduleViewModel.ViewState,
    private val onSetBegin: (LocalTime?) -> Unit,
    private val onSetEnd: (LocalTime?) -> Unit,
    private val fragment: FixScheduleFragment,
    private val onSaveCurrentItemForFile: (IVFixItem) -> Unit,
    private val onChangeFix: (IVFixItem) -> Unit,
    private val onSetFullImage: (Uri?) -> Unit,
    private val onToAssign: (UUID) -> Unit,
    private val onBack: () -> Unit,
    private val onValidateAttachmentsSize: () -> Unit,
    private val onHideSaveDialog: () -> Unit,
    private val onSave: () -> Unit,
    private val onSetComment: (String) -> Unit,
) {
    /**
     * innerPadding comes from the enclosing Scaffold. It is given to the list as contentPadding,
     * not to the Box, so rows can still scroll through the padded area.
     */
    @Composable
    operator fun invoke(
        innerPadding: PaddingValues,
    ) {
        // The Box lets the dialog stack over the list. imePadding shrinks the area while the soft
        // keyboard is showing, so the bottom rows stay reachable.
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .imePadding()
        ) {
            // The same constructor modifier is used for both the Box and the list. The nested
            // scroll connection sends list scroll deltas to scrollBehavior, which collapses or
            // expands the top app bar.
            val nestedScrollModifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection)
            LazyColumn(
                modifier = nestedScrollModifier
                    .animateContentSize(),
                state = listState,
                contentPadding = innerPadding,
                verticalArrangement = Arrangement.spacedBy(8.dp),
                content = lazyListContent(
                    viewState,
                    modifier,
                    onSetBegin,
                    onSetEnd,
                    fragment,
                    onSaveCurrentItemForFile,
                    onChangeFix,
                    onSetFullImage,
                    onToAssign,
                    onBack,
                    onValidateAttachmentsSize
                )
            )
            // The dialog exists only while showSaveDialog is true. Hiding it relies on
            // onHideSaveDialog or onSave updating the view state that the caller supplies.
            if (viewState.showSaveDialog) {
                // saveDialogText is an Int and goes unchanged into SavingDialog's dMessage
                // parameter.
                val text: Int = viewState.saveDialogText
                val comment = viewState.comment
                val onDismiss: () -> Unit = { onHideSaveDialog() }
                val onConfirm: () -> Unit = { onSave() }
                // Each edit of the comment field is forwarded at once, so the comment shown comes
                // back through viewState.comment.
                val onCommentChange: (String) -> Unit = { p -> onSetComment(p) }
                fragment.SavingDialog(
                    dMessage = text,
                    text = comment,
                    onDismiss = onDismiss,
                    onSave = onConfirm,
                    onTextChange = onCommentChange
                )
            }
        }
    }

    /**
     * Returns a LazyListScope lambda, not emitting rows itself, so the result can be passed
     * directly as LazyColumn content. Its parameters carry the same values as the constructor
     * properties they shadow.
     */
    private fun lazyListContent(
        viewState: FixScheduleViewModel.ViewState,
        modifier: Modifier,
        onSetBegin: (LocalTime?) -> Unit,
        onSetEnd: (LocalTime?) -> Unit,
        fragment: FixScheduleFragment,
        onSaveCurrentItemForFile: (IVFixItem) -> Unit,
        onChangeFix: (IVFixItem) -> Unit,
        onSetFullImage: (Uri?) -> Unit,
        onToAssign: (UUID) -> Unit,
        onBack: () -> Unit,
        onValidateAttachmentsSize: () -> Unit
    ): LazyListScope.() -> Unit {
        return {
            // The time range row is always emitted first, even when there are no plan items.
            item {
                with(FixScheduleTimeRangeItem(
                    modifier,
                    viewState,
                    onSetBegin,
                    onSetEnd
                )) { Content() }
            }

            // The title and the 100dp spacer are emitted only when plan items exist. With 3 plan
            // items the list has 8 rows: time range, title, 3 items, spacer, actions, trailing
            // spacer. With none it has 3 rows.
            if (viewState.planItems.isNotEmpty()) {
                item {
                    with(FixScheduleServicesTitleItem(modifier)) { Content() }
                }
            }

            val planItems = viewState.planItems
            // Rows are keyed by position only. Each row receives the whole planItems list and
            // picks its entry by index.
            items(planItems.size) { index ->
                with(FixScheduleItemContent(
                    planItems,
                    viewState,
                    fragment,
                    onSaveCurrentItemForFile,
                    onChangeFix,
                    onSetFullImage,
                    onToAssign
                )) { Content(index) }
            }

            if (viewState.planItems.isNotEmpty()) {
                item {
                    Spacer(modifier = Modifier.height(100.dp))
                }
            }

            // The actions row always follows the items and gets onBack and the attachment size
            // check.
            item {
                with(FixScheduleActionsItem(
                    viewState,
                    onBack,
                    onValidateAttachmentsSize
                )) { Content() }
            }

            // The trailing spacer is always the last row.
            item {
                with(FixScheduleSpacerItem(modifier)) { Content() }
            }
        }
    }
}
