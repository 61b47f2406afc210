/*
 * Wraps the schedule screen in a Material3 Scaffold. The top bar comes from
 * FixScheduleTopBarContent and the body from FixScheduleBodyContent, and both receive the same
 * scrollBehavior, so scrolling the list drives the bar. The class only forwards its constructor
 * values, and onBack reaches both the bar and the body's actions row. Both content objects are
 * created anew each time invoke recomposes.
 */
package ru.dorrodor.office.ui.fix

import android.net.Uri
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import java.util.UUID
import org.threeten.bp.LocalTime
import ru.dorrodor.office.domain.models.fix.ui.IVFixItem

@OptIn(ExperimentalMaterial3Api::class)
internal class FixScheduleScaffoldContent(
    private val modifier: Modifier,
    private val scrollBehavior: TopAppBarScrollBehavior,
    private val onBack: () -> Unit,
    private val listState: LazyListState,
    private val viewState: FixScheduleViewModel.ViewState,
    private val onSetBegin: (LocalTime?) -> Unit,
    private val onSetEnd: (LocalTime?) -> Unit,
    private val fragment: FixScheduleFragment,
    private val onSaveCurrentItemForFile: (IVFixItem) -> Unit,
    private val onChangeFix: (IVFixItem) -> Unit,
    private val onSetFullImage: (Uri?) -> Unit,
    private val onToAssign: (UUID) -> Unit,
    private val onValidateAttachmentsSize: () -> Unit,
    private val onHideSaveDialog: () -> Unit,
    private val onSave: () -> Unit,
    private val onSetComment: (String) -> Unit,
) {
    /**
     * The parameter order here differs from FixScheduleBodyContent's, where onBack comes later.
     * The call below passes positional arguments in the body's order.
     */
    @Composable
    operator fun invoke() {
        Scaffold(
            modifier = modifier
                .fillMaxSize()
                .animateContentSize(),
            topBar = { FixScheduleTopBarContent(scrollBehavior, onBack)() },
            content = { pv: PaddingValues ->
                FixScheduleBodyContent(
                    modifier,
                    scrollBehavior,
                    listState,
                    viewState,
                    onSetBegin,
                    onSetEnd,
                    fragment,
                    onSaveCurrentItemForFile,
                    onChangeFix,
                    onSetFullImage,
                    onToAssign,
                    onBack,
                    onValidateAttachmentsSize,
                    onHideSaveDialog,
                    onSave,
                    onSetComment
                )(pv)
            }
        )
    }
}
