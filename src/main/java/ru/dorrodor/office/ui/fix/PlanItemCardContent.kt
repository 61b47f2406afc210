/*
 * Builds the card body for a plan item in FixScheduleFragment. It stacks a switch, count and
 * volume inputs, a file picker button, the attached files and, when the item has assignments,
 * diary buttons. Most edits return as an updated item through changeFix. The picker reports
 * through saveCurrentItemForFile, image taps go to vSetFullImage, and diary taps pass a UUID to
 * nToAssign.
 */
package ru.dorrodor.office.ui.fix

import android.net.Uri

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import java.util.UUID

import ru.dorrodor.office.domain.models.fix.ui.IVFixItem
import ru.dorrodor.office.domain.models.fix.ui.VPlanItem

@Composable
fun FixScheduleFragment.PlanItemCardContent(
    modifier: Modifier,
    item: VPlanItem,
    changeFix: (IVFixItem) -> Unit,
    volumeHint: String,
    saveCurrentItemForFile: (IVFixItem) -> Unit,
    vSetFullImage: (Uri?) -> Unit,
    nToAssign: (UUID) -> Unit
) {
    Column(
        modifier = modifier.padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The switch uses item.dTitle as its label and reports toggles as an updated item through
        // changeFix.
        SwitchItem(
            label = item.dTitle,
            isChecked = item.isChecked,
            fix = item,
            onChange = changeFix
        )

        // volumeHint reaches CountAndVolume as its volume label.
        CountAndVolume(
            volume = volumeHint,
            fix = item,
            onChange = changeFix
        )

        // The chosen item is kept through saveCurrentItemForFile before a picker opens.
        ButtonPopUp(
            fix = item,
            changeFix = saveCurrentItemForFile
        )

        // File taps hand a Uri, which may be null, to vSetFullImage; other list changes go through
        // changeFix.
        FileList(
            fix = item,
            onUriClick = vSetFullImage,
            changeFix = changeFix
        )

        // Diary buttons appear only when the item has assignments. nToAssign is handed over as
        // onDiaryClick.
        if (item.assignments.isNotEmpty()) {
            DiaryButtonsAndList(
                fix = item,
                onPlanClick = changeFix,
                onDiaryClick = nToAssign,
            )
        }
    }
}
