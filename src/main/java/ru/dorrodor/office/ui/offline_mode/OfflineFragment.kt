/*
 * Hosts the offline screen as Compose UI inside a Hilt fragment and turns view-model events into
 * navigation. onCreateView sets up the Compose content, and OfflineScreen gathers pager, scroll
 * and animation state and hands it to OfflineScaffoldContent with the caller's callbacks. Once the
 * view exists, two coroutines watch the current back stack entry's saved state for a person id and
 * a medical citizen id while the view is at least STARTED.
 */
package ru.dorrodor.office.ui.offline_mode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import ru.dorrodor.office.domain.models.Person
import ru.dorrodor.office.domain.models.citizen.MedicalCitizenItem
import ru.dorrodor.office.ui.base.EventBase
import ru.dorrodor.office.ui.compose.AppTheme
import timber.log.Timber
import java.util.UUID

@AndroidEntryPoint
class OfflineFragment :
    Hilt_OfflineFragment<OfflineViewModel>() {

    /**
     * Keys read from the current back stack entry's saved state handle. The person value is read
     * as a UUID and the medical citizen value as a String, so anything stored under these keys
     * must have those types.
     */
    companion object {
        const val PERSON_ID = "person_id"
        const val MEDCITIZEN_ID = "medcitizen_id"
    }

    /**
     * The viewModels delegate scopes the view model to this fragment and creates it lazily on
     * first access.
     */
    override val viewModel: OfflineViewModel
            by viewModels<OfflineViewModel>()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs here rather than in onCreateView because it uses viewLifecycleOwner, which exists
        // only once the view has been created.
        observeNavigationCallBack()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the view leaves the window, so composed state survives a detach without a destroy.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    OfflineContent()
                }
            }
        }

    /**
     * Every parameter has a default, so the screen can be composed with an empty ViewState and
     * no-op callbacks.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun OfflineScreen(modifier: Modifier = Modifier,
                      state: OfflineViewModel.ViewState = OfflineViewModel.ViewState(),
                      onSetScheduleDateRange: (LocalDate?, LocalDate?) -> Unit = { _, _ -> },
                      onSetMedCardDateRange: (LocalDate?, LocalDate?) -> Unit = { _, _ -> },
                      onToggle: () -> Unit = {},
                      onRemovePerson: (Person) -> Unit = {},
                      onRemoveMedicalCitizen: (MedicalCitizenItem) -> Unit = {},
                      onLoadData: () -> Unit = {},
                      onSync: () -> Unit = {},
                      onShowResult: () -> Unit = {},
                      onExit: () -> Unit = {},
                      onSearch: () -> Unit = {},
                      onMedicalCitizens: () -> Unit = {},
                      onOpenDrawer: () -> Unit = {},
                      onBack: () -> Unit = {}
    ) {
        val coroutineScope = rememberCoroutineScope()

        // The page-count lambda reads state.fragments.size, so the pager follows the current list;
        // an empty list gives zero pages.
        val pagerState = rememberPagerState { state.fragments.size }

        // derivedStateOf lets readers of the selected tab index recompose only when currentPage
        // actually changes.
        val currentPageState: State<Int> = remember { derivedStateOf { pagerState.currentPage } }

        // The person behaviour goes to both the top bar and the page content, so they share one
        // scroll state; the search behaviour goes only to the top bar.
        val topBarScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
        val searchBarScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

        val pageContentListState = rememberLazyListState()

        // Only the seven days from today are selectable.
        val selectableDates = remember { OfflineScreenSelectableDates() }

        // Keeps the year picker to the current year.
        val yearRange = IntRange(
            LocalDate.now().year,
            LocalDate.now().year
        )

        // Animates between 0 degrees when expanded and 180 when collapsed, for example flipping
        // the expand icon as isExpanded toggles.
        val expandIconRotation = animateFloatAsState(
            targetValue = if (state.isExpanded) 0F else 180F,
            label = ""
        )

        // OfflineScaffoldContent returns a function that is then called with the Scaffold's
        // padding. onSearch and onMedicalCitizens are passed on as the add-person and
        // add-medical-citizen actions.
        Scaffold(
            modifier = modifier
                .navigationBarsPadding()
                .fillMaxSize()
                .animateContentSize(),
            topBar = {
                OfflineTopAppBarContent(
                    state,
                    scrollBehaviorPerson = topBarScrollBehavior,
                    scrollBehaviorSearch = searchBarScrollBehavior,
                    nOpenDrawer = onOpenDrawer
                )
            },
            content = {
                OfflineScaffoldContent(
                    Modifier,
                    state = state,
                    selectedTabIndex = currentPageState,
                    pagerState = pagerState,
                    scope = coroutineScope,
                    vSetScheduleRange = onSetScheduleDateRange,
                    selectableDates = selectableDates,
                    yearRange = yearRange,
                    nAddPerson = onSearch,
                    vDeletePerson = onRemovePerson,
                    vSetMedCardRange = onSetMedCardDateRange,
                    vDeleteMedCitizen = onRemoveMedicalCitizen,
                    nAddMedCitizen = onMedicalCitizens,
                    vLoadData = onLoadData,
                    vShowResult = onShowResult,
                    vExit = onExit,
                    vSync = onSync,
                    scrollBehaviorPerson = topBarScrollBehavior,
                    stateListPerson = pageContentListState,
                    vToggle = onToggle,
                    rotationState = expandIconRotation
                )(it)
            },
        )
    }

    override fun eventHandler(event: EventBase) {
        // The base handler runs first; only Navigate gets extra handling here.
        super.eventHandler(event)
        when (event) {
            is OfflineViewModel.Event.Navigate -> {
                // A failed navigate call, such as one with a destination the graph cannot reach,
                // is logged instead of crashing the fragment.
                runCatching {
                    navController.navigate(event.destinationId)
                }.onFailure {
                    Timber.e(it.stackTraceToString())
                }
            }
        }
    }

    private fun observeNavigationCallBack() {
        // If there is no current back stack entry, both flows below are null and the collectors
        // receive null.
        val savedStateHandleCreateSpecialPerson =
            navController.currentBackStackEntry?.savedStateHandle

        val personIdFlow = savedStateHandleCreateSpecialPerson?.getStateFlow<UUID?>(
            PERSON_ID,
            null
        )

        val medcitizenIdFlow = savedStateHandleCreateSpecialPerson?.getStateFlow<String?>(
            MEDCITIZEN_ID,
            null
        )

        // Each flow is collected in its own coroutine, so one collector never waits on the other.
        // repeatOnLifecycle cancels collection on STOP and restarts it on START, and because a
        // StateFlow replays its current value, an id still held in the handle is delivered again
        // on every restart.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ObserveNavigationCallBackCollector(this@OfflineFragment, personIdFlow)()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectMedCitizenId(medcitizenIdFlow)
            }
        }
    }
}
