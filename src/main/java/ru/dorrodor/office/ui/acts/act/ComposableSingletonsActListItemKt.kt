/*
 * Holds one shared composable lambda that draws the filled Material clear icon, described for
 * accessibility as a delete action.
 */
package ru.dorrodor.office.ui.acts.act

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@JvmField
internal val deleteIcon: @Composable () -> Unit = {
	Icon(
		imageVector = Icons.Filled.Clear,
		contentDescription = "Удалить"
	)
}
