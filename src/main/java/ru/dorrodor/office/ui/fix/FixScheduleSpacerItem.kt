/*
 * Adds an empty lazy-list item whose height is 48dp of bottom padding plus the space imePadding
 * reserves for the on-screen keyboard, leaving room below the content.
 */
package ru.dorrodor.office.ui.fix

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class FixScheduleSpacerItem(
    private val modifier: Modifier
) {

    @Composable
    fun LazyItemScope.Content() {
        Spacer(
            modifier
                .imePadding()
                .padding(bottom = 48.dp)
        )
    }

}
