/*
 * Builds the fix screen's Material 3 top app bar as an invokable class. The scroll behavior and
 * back action are fixed when it is constructed. Calling the instance inside composition emits the
 * bar with a fixed title.
 */
package ru.dorrodor.office.ui.fix

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ru.dorrodor.office.R

/**
 * The fix screen's top bar: its title and a back button.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class FixScheduleTopBarContent(
    private val scrollBehavior: TopAppBarScrollBehavior,
    private val onBack: () -> Unit,
) {
    /**
     * As an operator invoke, a caller holding an instance emits the bar by writing instance().
     */
    @Composable
    operator fun invoke() {
        TopAppBar(
            title = { Text(stringResource(R.string.fix_schedule)) },
            navigationIcon = {
                IconButton(onClick = onBack) {
                    // The null content description leaves the arrow without its own accessibility
                    // label.
                    Icon(painterResource(R.drawable.ic_baseline_arrow_back_24), null)
                }
            },
            scrollBehavior = scrollBehavior
        )
    }
}
