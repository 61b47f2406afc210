/*
 * Chooses between a fixed tab row and a scrollable one, based on the width measured by
 * BoxWithConstraints, and feeds both the same tab content.
 */
package ru.dorrodor.office.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

/**
 * A fixed tab row while every tab gets at least 90 dp of the width, a scrollable one otherwise.
 */
@Composable
fun AdaptiveTabRow(
    selectedTabIndex: Int,
    tabs: List<AnnotatedString>,
    onTabClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    BoxWithConstraints(modifier = modifier) {
        // The content is built once, so both rows show identical tabs, and a click reports the
        // tab's index.
        val tabContent: @Composable () -> Unit = {
            tabs.forEachIndexed { index, title ->
                Tab(
                    selected = index == selectedTabIndex,
                    onClick = { onTabClick(index) },
                    text = { Text(title) }
                )
            }
        }
        // The width per tab decides. For example, 360 dp with 4 tabs gives 90 dp, so a fixed row;
        // 5 tabs give 72 dp, so a scrollable one. coerceAtLeast(1) keeps an empty list from
        // dividing by zero.
        if (maxWidth / tabs.size.coerceAtLeast(1) >= 90.dp) {
            TabRow(selectedTabIndex = selectedTabIndex, tabs = tabContent)
        } else {
            ScrollableTabRow(selectedTabIndex = selectedTabIndex, tabs = tabContent)
        }
    }
}
