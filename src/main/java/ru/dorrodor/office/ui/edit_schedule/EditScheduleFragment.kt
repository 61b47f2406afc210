/*
 * Hosts the schedule editor as a Compose screen inside a fragment. The view is a ComposeView whose
 * content is wrapped in AppTheme and built by EditScheduleContent. EditScheduleScreen wires the
 * view model's state and callbacks into the form and its search overlay. Injection and the view
 * model factory come from the Hilt base class this fragment extends.
 */
package ru.dorrodor.office.ui.edit_schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import ru.dorrodor.office.domain.models.Contract
import ru.dorrodor.office.domain.models.WorkAction
import ru.dorrodor.office.ui.compose.AppTheme
import ru.dorrodor.office.ui.compose.search.SearchData
import ru.dorrodor.office.ui.compose.search.SearchableScaffold

/**
 * A new schedule (argument "date") or an edited one ("date", "id"); saving sends it to the server
 * and goes back.
 */
@AndroidEntryPoint
class EditScheduleFragment : Hilt_EditScheduleFragment() {
    /**
     * viewModels() scopes the view model to this fragment, so it outlives configuration changes.
     * It is created by the factory that the base class supplies.
     */
    override val viewModel: EditScheduleViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // merely when the view is detached. This ties it to the fragment's view rather than to
            // window attachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // EditScheduleContent receives the fragment and this ComposeView and returns a
                    // composable, which is invoked here at once.
                    EditScheduleContent(this@EditScheduleFragment, this)()
                }
            }
        }
    }

    /**
     * The search sheet (citizens or services) lies over the form while uiState.search.show is set.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun EditScheduleScreen(
        uiState: EditScheduleViewModel.ViewState,
        onWorkAction: (WorkAction) -> Unit,
        onShowSearch: (Any) -> Unit,
        onSearchChange: (SearchData) -> Unit,
        onDeleteService: (Contract) -> Unit,
        onSave: () -> Unit,
        onDateChange: (LocalDate?) -> Unit,
        onBeginChange: (LocalTime?) -> Unit,
        onEndChange: (LocalTime?) -> Unit,
        onBack: () -> Unit
    ) {
        // With a pinned behavior the top bar never scrolls away with the content.
        val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
        // The whole form is the scaffold's content, so an open search covers the form including
        // its top bar. Search changes go straight to onSearchChange.
        SearchableScaffold(
            search = uiState.search,
            onSearchChange = onSearchChange
        ) {
            // A new ScheduleSelectableDates is built on every recomposition of this screen.
            EditScheduleScreenContent(
                modifier = Modifier,
                scrollBehavior = scrollBehavior,
                state = uiState,
                onBack = onBack,
                setWorkAction = onWorkAction,
                search = onShowSearch,
                setDate = onDateChange,
                selectableDates = ScheduleSelectableDates(),
                setBegin = onBeginChange,
                setEnd = onEndChange,
                removeService = onDeleteService,
                onSave = onSave,
            )
        }
    }
}
