/*
 * Holds shared composable lambdas that draw the back-arrow and edit icons from drawable resources,
 * each with an accessibility description.
 */
package ru.dorrodor.office.ui.acts.act

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.dorrodor.office.R

/**
 * Kept as a top-level field, so callers reuse one lambda instance instead of building a new one.
 */
@JvmField
internal val backIcon: @Composable () -> Unit = {
	Icon(
		painter = painterResource(R.drawable.ic_baseline_arrow_back_24),
		contentDescription = "Назад"
	)
}

@JvmField
internal val editIcon: @Composable () -> Unit = {
	Icon(
		painter = painterResource(R.drawable.ic_baseline_edit_24),
		contentDescription = "Изменить"
	)
}
