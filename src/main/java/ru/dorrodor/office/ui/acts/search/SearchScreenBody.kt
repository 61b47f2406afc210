/*
 * Renders the search screen's body from a SearchViewModel.ViewState: a header row with a toggle
 * arrow, a collapsible list of people, and a loading spinner. The state drives every branch, and
 * the composables only read it and report taps upward through the callbacks, so toggling or
 * choosing a person changes nothing here until the caller supplies a new state. A tap on a row
 * goes through SearchScreenPersonClick, which picks one of the two person callbacks by
 * state.isFromOffline. The modifier passed in is reused as the base for the title, list, rows and
 * spinner.
 */
package ru.dorrodor.office.ui.acts.search

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import java.util.UUID
import ru.dorrodor.components.compose.ContentWithIcon
import ru.dorrodor.office.R
import ru.dorrodor.office.domain.models.Person

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SearchScreenBody(
    state: SearchViewModel.ViewState,
    modifier: Modifier,
    behavior: TopAppBarScrollBehavior,
    listState: LazyListState,
    onSetPerson: (UUID) -> Unit,
    onToPerson: (UUID, String, String) -> Unit,
    onToggle: () -> Unit,
) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header with the toggle is shown only when not offline, while the list's visibility
        // below depends only on isExpanded.
        if (!state.isOffline) {
            ContentWithIcon(
                content = { SearchScreenBodyTitle(modifier, state) },
                icon = { SearchScreenBodyIcon(onToggle, state) }
            )
        }
        if (state.isExpanded) {
            // weight(1f) gives the list the column's remaining height after the unweighted spinner
            // is measured, so the spinner stays visible; nestedScroll links list scrolling to the
            // top app bar's scroll behavior so the bar can collapse or expand as the list scrolls.
            LazyColumn(
                modifier = modifier
                    .nestedScroll(behavior.nestedScrollConnection)
                    .weight(1f)
                    .fillMaxSize()
                    .testTag("lp"),
                state = listState
            ) {
                // Rows come from filteredList, the subset the view model computed, and an empty
                // list renders no rows. Each row's whole column, text and divider together, is the
                // click target.
                items(state.filteredList) { person ->
                    Column(
                        modifier = modifier.clickable(
                            onClick = { SearchScreenPersonClick(state, onSetPerson, person, onToPerson) }
                        ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = person.name,
                            modifier = modifier.padding(16.dp),
                            style = MaterialTheme.typography.bodyMedium
                        )
                        HorizontalDivider()
                    }
                }
            }
        }
        // The spinner shows only while vLoader is set and the panel is expanded, so collapsing
        // hides it even during a load.
        if (state.vLoader && state.isExpanded) {
            Box(
                modifier = modifier.fillMaxWidth()
            ) {
                CircularProgressIndicator(
                    modifier = modifier
                        .align(Alignment.Center)
                        .testTag("lo"),
                )
            }
        }
    }
}

@Composable
internal fun SearchScreenBodyTitle(modifier: Modifier, state: SearchViewModel.ViewState) {
    Text(
        text = state.textHelper,
        modifier = modifier.padding(16.dp),
        style = MaterialTheme.typography.titleMedium
    )
}

/**
 * The arrow points up while the panel is expanded.
 */
@Composable
internal fun SearchScreenBodyIcon(onToggle: () -> Unit, state: SearchViewModel.ViewState) {
    // The angle animates between 0 and 180 degrees instead of jumping, so one down-arrow drawable
    // serves both states. The empty label only names the animation for tooling.
    val rotation = animateFloatAsState(targetValue = if (state.isExpanded) 180f else 0f, label = "")
    IconButton(onClick = { onToggle() }, modifier = Modifier.rotate(rotation.value)) {
        // The content description switches with isExpanded, so accessibility services announce the
        // action a tap will perform.
        Icon(
            painter = painterResource(R.drawable.baseline_keyboard_arrow_down_24),
            contentDescription = if (state.isExpanded) "Свернуть" else "Развернуть"
        )
    }
}

/**
 * From offline mode the person is handed back; otherwise the person's acts open.
 */
internal fun SearchScreenPersonClick(
    state: SearchViewModel.ViewState,
    onSetPerson: (UUID) -> Unit,
    person: Person,
    onToPerson: (UUID, String, String) -> Unit,
) {
    // Only the id goes to onSetPerson, while onToPerson also gets the name and dBirthday, in that
    // order.
    if (state.isFromOffline) onSetPerson(person.id) else onToPerson(person.id, person.name, person.dBirthday)
}
