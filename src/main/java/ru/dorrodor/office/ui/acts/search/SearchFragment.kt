/*
 * Shows a search form inside a fragment through Compose. onCreateView returns a ComposeView that
 * wraps its content in AppTheme and runs the composable that OnCreateViewContent builds from the
 * fragment and the view. SearchScreen draws a Scaffold whose top bar title and icon come from the
 * view state. It hands every field value, callback, scroll behavior and the list state to
 * SearchScreenContent along with the Scaffold padding. SearchFieldsItem lays out the text fields,
 * the birthday picker and the search button; it keeps no state, showing what it is given and
 * reporting each edit through a callback.
 */
package ru.dorrodor.office.ui.acts.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import org.threeten.bp.LocalDate
import ru.dorrodor.office.ui.compose.AppTheme
import ru.dorrodor.office.ui.compose.LoaderButton
import ru.dorrodor.office.ui.compose.fields.ClearOutlineTextField
import ru.dorrodor.office.ui.compose.pickers.DatePickerField

/**
 * The Hilt base class injects the fragment on attach and supplies the factory that viewModels()
 * uses.
 */
@AndroidEntryPoint
class SearchFragment : Hilt_SearchFragment() {

    /**
     * Scoped to this fragment; the lazy delegate creates it on first read.
     */
    override val viewModel: SearchViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext throws if the fragment is not attached. The strategy keeps the
        // composition until the fragment view's lifecycle is destroyed, not merely until the view
        // leaves its window.
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // OnCreateViewContent returns a composable lambda, which is invoked at once
                    // inside the theme.
                    OnCreateViewContent(this@SearchFragment, this@apply)()
                }
            }
        }
    }

    /**
     * Search fields with the results panel over them. Opened from offline mode, the navigation
     * icon goes back instead of opening the drawer.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun SearchScreen(
        modifier: Modifier = Modifier,
        state: SearchViewModel.ViewState = SearchViewModel.ViewState(),
        lastName: String = "",
        firstName: String = "",
        middleName: String = "",
        number: String = "",
        setLastName: (String) -> Unit = {},
        setFirstName: (String) -> Unit = {},
        setMiddleName: (String) -> Unit = {},
        setNumber: (String) -> Unit = {},
        setBirthday: (LocalDate?) -> Unit = {},
        loadPersons: () -> Unit = {},
        toggle: () -> Unit = {},
        setPerson: (UUID) -> Unit = {},
        toPerson: (UUID, String, String) -> Unit = { _, _, _ -> },
        openDrawer: () -> Unit = {},
        navigateBack: () -> Unit = {}
    ) {
        // Drives this screen's own top bar and is also passed down to the content.
        val scrollBehaviorSearch = TopAppBarDefaults.pinnedScrollBehavior()
        // A separate behavior used only by the content, so its scrolling is tracked apart from the
        // search bar's.
        val scrollBehaviorPerson = TopAppBarDefaults.pinnedScrollBehavior()
        // Remembered at screen level and passed down, so the list position survives recompositions
        // of the content.
        val stateListPerson = rememberLazyListState()
        // Every parameter has a default, so the screen can be composed with no arguments. The
        // padding pv is applied by passing it to the composable that SearchScreenContent returns.
        Scaffold(
            modifier = modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = { Text(text = stringResource(state.dTitle)) },
                    navigationIcon = {
                        IconButton(onClick = { if (state.isFromOffline) navigateBack() else openDrawer() }) {
                            // No content description is given, so accessibility services read no
                            // label for this button.
                            Icon(painter = painterResource(state.dIcon), contentDescription = null)
                        }
                    },
                    scrollBehavior = scrollBehaviorSearch
                )
            }
        ) { pv ->
            SearchScreenContent(
                modifier,
                scrollBehaviorSearch,
                lastName,
                setLastName,
                firstName,
                setFirstName,
                middleName,
                setMiddleName,
                number,
                setNumber,
                state,
                setBirthday,
                loadPersons,
                scrollBehaviorPerson,
                stateListPerson,
                setPerson,
                toPerson,
                toggle
            )(pv)
        }
    }
}

/**
 * The search parameters and the search button. The button stays enabled with empty fields, so
 * the view model can tell that such a search is not allowed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SearchFieldsItem(
    modifier: Modifier = Modifier,
    lastName: String,
    setLastName: (String) -> Unit,
    firstName: String,
    setFirstName: (String) -> Unit,
    middleName: String,
    setMiddleName: (String) -> Unit,
    number: String,
    setNumber: (String) -> Unit,
    state: SearchViewModel.ViewState,
    setBirthday: (LocalDate?) -> Unit,
    loadPersons: () -> Unit,
) {
    // Items sit 8 dp apart, with 16 dp above and below the group. The caller's modifier is also
    // chained into each child.
    Column(
        modifier = modifier.padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each field reports every change to its setter. The text shown only changes when the
        // caller passes the new value back in.
        ClearOutlineTextField(
            modifier = modifier.fillMaxWidth(),
            value = lastName,
            label = "Фамилия",
            singleLine = true,
            onValueChange = setLastName
        )
        ClearOutlineTextField(
            modifier = modifier.fillMaxWidth(),
            value = firstName,
            label = "Имя",
            singleLine = true,
            onValueChange = setFirstName
        )
        ClearOutlineTextField(
            modifier = modifier.fillMaxWidth(),
            value = middleName,
            label = "Отчество",
            singleLine = true,
            onValueChange = setMiddleName
        )
        // The numeric keyboard only suggests digits; the value stays a String and nothing here
        // rejects other characters.
        ClearOutlineTextField(
            modifier = modifier.fillMaxWidth(),
            value = number,
            label = "Номер",
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            onValueChange = setNumber
        )
        // result clears the birthday by passing null, and a picked date is passed on. The value
        // shown is state.dBirthday, not a local copy.
        DatePickerField(
            modifier = modifier.fillMaxWidth(),
            result = { setBirthday(null) },
            label = "Дата рождения",
            value = state.dBirthday,
            onDateChangeCallback = { setBirthday(it) }
        )
        // The loading flag comes from state.isLoad, and each click calls loadPersons.
        LoaderButton(
            modifier = modifier.fillMaxWidth(),
            text = "Найти",
            isLoad = state.isLoad,
            onClick = loadPersons
        )
    }
}
