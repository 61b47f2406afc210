/*
 * Lays out the card body for an organization fix item inside FixScheduleFragment. It shows a
 * header whose icon slot holds a remove button, then the title, info and count fields, a picker
 * button and the attached file list. Edits from the fields and file list return through changeFix,
 * the picker button reports through saveCurrentItemForFile, and a file tap goes to vSetFullImage.
 * The count text and its error are caller-owned MutableState values shared with
 * OrganizationItemFieldContent.
 */
package ru.dorrodor.office.ui.fix

import android.net.Uri

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.dorrodor.components.compose.ContentWithIcon
import ru.dorrodor.office.domain.models.fix.ui.IVFixItem
import ru.dorrodor.office.domain.models.fix.ui.VOrganizationFixItem

@Composable
fun FixScheduleFragment.OrganizationItemCardContent(
    modifier: Modifier,
    item: VOrganizationFixItem,
    saveCurrentItemForFile: (IVFixItem) -> Unit,
    vSetFullImage: (Uri?) -> Unit,
    changeFix: (IVFixItem) -> Unit,
    vRemoveOrgItem: (VOrganizationFixItem) -> Unit,
    fCount: MutableState<String>,
    fCountError: MutableState<String>,
) {
    Column(
        modifier = modifier.padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The value returned by OrganizationRemoveButton is invoked at once with (), so the button
        // renders inside the icon slot; removing hands the whole item to vRemoveOrgItem.
        ContentWithIcon(
            icon = {
                OrganizationRemoveButton(
                    modifier = modifier,
                    onRemoveOrgItem = vRemoveOrgItem,
                    fix = item
                )()
            }
        ) {
            OrganizationItemFieldContent(
                item = item,
                changeFix = changeFix,
                fCount = fCount,
                fCountError = fCountError
            )
        }

        ButtonPopUp(
            fix = item,
            changeFix = saveCurrentItemForFile
        )

        FileList(
            fix = item,
            onUriClick = vSetFullImage,
            changeFix = changeFix
        )
    }
}
