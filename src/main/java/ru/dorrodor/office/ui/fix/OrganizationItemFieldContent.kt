/*
 * Renders the title, info line and count field for an organization fix item, and validates every
 * count edit before storing it. Each accepted edit first writes the caller's fCount and
 * fCountError states, then copies both into a new item passed to changeFix, so the field and the
 * item hold the same text and error.
 */
package ru.dorrodor.office.ui.fix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dorrodor.components.compose.text.Subtitle
import ru.dorrodor.office.R
import ru.dorrodor.office.domain.models.fix.ui.IVFixItem
import ru.dorrodor.office.domain.models.fix.ui.VOrganizationFixItem
import ru.dorrodor.office.ui.compose.isFormatNumber

@Composable
fun FixScheduleFragment.OrganizationItemFieldContent(
    item: VOrganizationFixItem,
    changeFix: (IVFixItem) -> Unit,
    fCount: MutableState<String>,
    fCountError: MutableState<String>,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(item.dTitle, fontSize = 20.sp)

        Subtitle(item.dInfo)

        // The field can be edited only while the item is checked, and its text and error come from
        // the caller's states rather than from the item.
        FixField(
            value = fCount.value,
            label = stringResource(R.string.fix_count),
            enabled = item.isChecked,
            isError = fCountError.value,
            keyboardType = KeyboardType.Number
        ) {
            // Input that fails isFormatNumber is dropped: neither state nor the item changes, so
            // the field keeps its previous text.
            if (it.isFormatNumber()) {
                // Blank text gives null, and only non-blank text is parsed. For example, "12"
                // gives 12 and an empty error, while "0" keeps the text but sets the error
                // message.
                val fPlanCount = if (it.isNotBlank()) it.toInt() else null
                fCount.value = it
                // Blank input and zero are both rejected
                fCountError.value = if (it.isNotBlank() && (fPlanCount == null || fPlanCount != 0)) {
                    ""
                } else {
                    "Введите положительное целое число"
                }
                // The copy is built from the states just written, so changeFix receives the same
                // text and error the field will show.
                changeFix(
                    item.copy(
                        dCount = fCount.value,
                        countError = fCountError.value
                    )
                )
            }
        }
    }
}
