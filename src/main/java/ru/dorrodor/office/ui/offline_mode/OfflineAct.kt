/*
 * Renders a person list for the offline screen, or a centered message when the caller flags the
 * data as empty. Row removal and the add button only report events upward through the callbacks,
 * so the caller must update data to change the list.
 */
package ru.dorrodor.office.ui.offline_mode

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.dorrodor.office.R
import ru.dorrodor.office.domain.models.Person
import ru.dorrodor.office.ui.compose.SingleRemoveItem

/**
 * The caller's modifier goes on whichever child is shown, not on the outer Box.
 */
@Composable
fun OfflineAct(
	modifier: Modifier = Modifier,
	data: OfflineViewModel.ActViewData = OfflineViewModel.ActViewData(),
	nAddPerson: () -> Unit = {},
	vDeletePerson: (Person) -> Unit = {},
	enabled: Boolean = true,
	isEmpty: Boolean = false
) {
	Box(
		contentAlignment = Alignment.TopStart
	) {
		// The empty branch follows isEmpty, not data.persons, so an empty list with isEmpty false
		// still shows the label and the add button.
		if (!isEmpty) {
			LazyColumn(
				modifier = modifier
					.fillMaxSize()
					.padding(16.dp)
					.testTag("ls")
			) {
				item {
					Text(
						stringResource(R.string.offline_act_label),
						style = MaterialTheme.typography.labelLarge
					)
				}

				// Each row shows the person's title, and its remove action passes that same Person
				// to vDeletePerson.
				items(items = data.persons) { item ->
					SingleRemoveItem(
						text = item.title,
						enabled = enabled,
						onRemove = { vDeletePerson(item) }
					)
				}
				item {
					// When enabled is false, both this button and every row's remove control are
					// disabled.
					TextButton(
						onClick = { nAddPerson() },
						enabled = enabled
					) {
						Text("+ Добавить человека")
					}
				}
			}


		} else {
			Text(
				text = stringResource(R.string.no_offline_data),
				modifier = modifier.fillMaxWidth(),
				textAlign = TextAlign.Center,
				style = MaterialTheme.typography.titleMedium
			)
		}
	}
}
