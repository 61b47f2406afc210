/*
 * Renders a small label above a larger value in a full-width, left-aligned column inside the app
 * theme, and can hide itself when the value is blank.
 */
package ru.dorrodor.office.ui.acts.act

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ru.dorrodor.office.ui.compose.AppTheme

@Composable
fun TitleSubtitle(
	modifier: Modifier = Modifier,
	title: String = "asfad",
	subtitle: String = "asdfasdf",
	showEmpty: Boolean = false
) {
	AppTheme {
		// Nothing is shown for a blank subtitle unless showEmpty is set
		if (subtitle.isNotBlank() || showEmpty) {
			Column(
				modifier = modifier.fillMaxWidth(),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start
			) {
				// The label is drawn with onSurface at 80% opacity in the smaller labelMedium
				// style, so it reads as secondary.
				Text(
					text = title,
					color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
					style = MaterialTheme.typography.labelMedium
				)
				// The subtitle sets no colour of its own, and its titleMedium style makes it the
				// prominent line.
				Text(
					text = subtitle,
					style = MaterialTheme.typography.titleMedium
				)
			}
		}
	}
}
