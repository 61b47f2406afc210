/*
 * Renders one plan entry of the schedule list by looking up the item at the given index and
 * forwarding it, together with the state's volumeHint and the callbacks passed in, to the
 * fragment's PlanItem composable. Only the fragment does any drawing.
 */
package ru.dorrodor.office.ui.fix

import android.net.Uri
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import java.util.UUID
import ru.dorrodor.office.domain.models.fix.ui.IVFixItem
import ru.dorrodor.office.domain.models.fix.ui.VPlanItem

class FixScheduleItemContent(
    private val items: List<VPlanItem>,
    private val state: FixScheduleViewModel.ViewState,
    private val fragment: FixScheduleFragment,
    private val vSaveCurrentItemForFile: (item: IVFixItem) -> Unit,
    private val vChangeFix: (fix: IVFixItem) -> Unit,
    private val vSetFullImage: (image: Uri?) -> Unit,
    private val nToAssign: (planId: UUID) -> Unit
) {

    @Composable
    fun LazyItemScope.Content(index: Int) {

        // The index must lie within items, or the lookup throws IndexOutOfBoundsException.
        val item = items[index]
        val volumeHint = state.volumeHint

        fragment.PlanItem(
            Modifier,
            item,
            volumeHint,
            vSaveCurrentItemForFile,
            vChangeFix,
            vSetFullImage,
            nToAssign
        )
    }

}
