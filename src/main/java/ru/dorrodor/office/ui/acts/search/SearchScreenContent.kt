/*
 * Lays out the search screen as a Box that holds a scrolling list of search fields plus a results
 * panel anchored to the bottom. The class stores the values and callbacks it is given and only
 * forwards them. The name, number, birthday and load inputs go to SearchFieldsItem, and the
 * result-related state and callbacks go to SearchScreenBody. state.isExpanded chooses the panel's
 * size: it fills the whole Box when expanded and takes full width with content height when
 * collapsed. Each of the two scroll behaviors drives its own part, one for the field list and one
 * for the results body.
 */
package ru.dorrodor.office.ui.acts.search

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import java.util.UUID
import org.threeten.bp.LocalDate

/**
 * The opt-in is required because TopAppBarScrollBehavior is an experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class SearchScreenContent(
    private val modifier: Modifier,
    private val scrollBehaviorSearch: TopAppBarScrollBehavior,
    private val lastName: String,
    private val setLastName: (String) -> Unit,
    private val firstName: String,
    private val setFirstName: (String) -> Unit,
    private val middleName: String,
    private val setMiddleName: (String) -> Unit,
    private val number: String,
    private val setNumber: (String) -> Unit,
    private val state: SearchViewModel.ViewState,
    private val setBirthday: (LocalDate?) -> Unit,
    private val loadPersons: () -> Unit,
    private val scrollBehaviorPerson: TopAppBarScrollBehavior,
    private val stateListPerson: LazyListState,
    private val setPerson: (UUID) -> Unit,
    private val toPerson: (UUID, String, String) -> Unit,
    private val toggle: () -> Unit,
) {
    /**
     * pv is applied once, on the outer Box, so the list and the results panel both sit inside that
     * padding.
     */
    @Composable
    operator fun invoke(
        pv: PaddingValues
    ) {
        // Box stacks its children, and the Surface is declared last, so the results panel draws
        // over the bottom of the field list.
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(paddingValues = pv)
        ) {
            // The caller's modifier is reused here, on the Surface and on the inner composables,
            // so any size or padding it carries is applied again at each level. nestedScroll feeds
            // this list's scrolling to scrollBehaviorSearch. The "ls" tag lets UI tests find the
            // list. contentPadding adds 64 dp after the last item, so the fields can scroll that
            // far past the bottom edge.
            LazyColumn(
                modifier = modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .nestedScroll(scrollBehaviorSearch.nestedScrollConnection)
                    .testTag(tag = "ls"),
                contentPadding = PaddingValues(bottom = 64.dp),
            ) {
                // All fields live in one item, so the LazyColumn provides scrolling but does not
                // compose the fields lazily one by one.
                item {
                    SearchFieldsItem(
                        modifier = modifier,
                        lastName = lastName,
                        setLastName = setLastName,
                        firstName = firstName,
                        setFirstName = setFirstName,
                        middleName = middleName,
                        setMiddleName = setMiddleName,
                        number = number,
                        setNumber = setNumber,
                        state = state,
                        setBirthday = setBirthday,
                        loadPersons = loadPersons
                    )
                }
            }
            // Result panel at the bottom; fills the whole screen when expanded
            Surface(
                modifier = if (state.isExpanded) {
                    // Expanded: fillMaxSize makes the panel cover the whole padded Box, hiding the
                    // field list underneath.
                    modifier
                        .align(alignment = Alignment.BottomCenter)
                        .fillMaxSize()
                        .animateContentSize()
                } else {
                    // Collapsed: the height wraps SearchScreenBody's content, and
                    // animateContentSize animates the size change whenever isExpanded flips.
                    modifier
                        .align(alignment = Alignment.BottomCenter)
                        .fillMaxWidth()
                        .animateContentSize()
                }
            ) {
                // The results body gets its own scroll behavior and list state, kept separate from
                // the field list; the person and toggle callbacks pass through unchanged.
                SearchScreenBody(
                    state = state,
                    modifier = modifier,
                    behavior = scrollBehaviorPerson,
                    listState = stateListPerson,
                    onSetPerson = setPerson,
                    onToPerson = toPerson,
                    onToggle = toggle
                )
            }
        }
    }
}
