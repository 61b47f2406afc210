/*
 * Adds empty space as a list row, padded by 40 dp on every side on top of the modifier passed in.
 */
package ru.dorrodor.office.ui.schedule

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.SchedulesScreenSpacerItem(modifier: Modifier) {
    Spacer(modifier = modifier.padding(40.dp))
}
