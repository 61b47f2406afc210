package ru.dorrodor.office.ui.medical.card

import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.res.stringResource
import ru.dorrodor.office.R

/**
 * The two tabs of the medical card, assignments and drugs; a click selects the tab, and the pager
 * follows tabIndexState.
 */
internal fun MedicalCardScreenTabContent(tabIndexState: MutableIntState): @Composable () -> Unit = {
    listOf(R.string.assignments, R.string.drugs).forEachIndexed { index, title ->
        Tab(
            selected = tabIndexState.intValue == index,
            onClick = { tabIndexState.intValue = index },
            text = { Text(stringResource(title)) }
        )
    }
}
