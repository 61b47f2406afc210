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

    companion object {
        const val PERSON_ID = "person_id"
        const val MEDCITIZEN_ID = "medcitizen_id"
    }

    override val viewModel: OfflineViewModel
            by viewModels<OfflineViewModel>()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs here and not in onCreate because viewLifecycleOwner exists only once the view is
        // created.
        observeNavigationCallBack()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            // Disposes the composition with the fragment's view rather than the fragment, so a
            // view rebuilt after returning from the back stack starts a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    OfflineFragmentContent(fragment = this@OfflineFragment, composeView = this)
                }
            }
        }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun OfflineScreen(modifier: Modifier = Modifier,
                      state: OfflineViewModel.ViewState = OfflineViewModel.ViewState(),
                      onStartDateChange: (LocalDate, LocalDate) -> Unit = { _, _ -> },
                      onEndDateChange: (LocalDate, LocalDate) -> Unit = { _, _ -> },
                      onDatePickerDismiss: () -> Unit = {},
                      onPersonClick: (Person) -> Unit = {},
                      onMedCitizenClick: (MedicalCitizenItem) -> Unit = {},
                      onNavigateBack: () -> Unit = {},
                      onRefresh: () -> Unit = {},
                      onFilterClick: () -> Unit = {},
                      onSearchClick: () -> Unit = {},
                      onSortClick: () -> Unit = {},
                      onScrollToTop: () -> Unit = {},
                      onDismissFilters: () -> Unit = {},
                      onShowDatePicker: () -> Unit = {}
    ) {
        // The scope is cancelled when this composable leaves the composition.
        val coroutineScope = rememberCoroutineScope()

        // The page count is read through a lambda, so the pager follows changes to
        // state.fragments.
        val pagerState = rememberPagerState { state.fragments.size }

        // Readers observe only the current page index and skip the per-frame scroll offset
        // changes.
        val currentPageState: State<Int> = remember { derivedStateOf { pagerState.currentPage } }

        val topBarScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
        val searchBarScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

        val pageContentListState = rememberLazyListState()

        // Every day is selectable, but only the current year. For 2024 the allowed range is
        // 2024..2024, and it is recomputed on each call, so it moves on at New Year.
        val selectableDates = object : SelectableDates {
            override fun isSelectableDate(utcTimeMillis: Long): Boolean = true
            override fun isSelectableYear(year: Int): Boolean =
                year in LocalDate.now().year..LocalDate.now().year
        }

        // Keeps the year picker to the same single year that isSelectableYear allows.
        val yearRange = IntRange(
            LocalDate.now().year,
            LocalDate.now().year
        )

        // Animates the icon between 180 degrees when collapsed and 0 degrees when expanded.
        val expandIconRotation by animateFloatAsState(
            targetValue = if (state.isExpanded) 0F else 180F,
            label = ""
        )

        Scaffold(
            modifier = modifier
                .navigationBarsPadding()
                .fillMaxSize()
                .animateContentSize(),
            topBar = {
                OfflineScreenTopBar(
                    state,
                    topScrollBehavior = topBarScrollBehavior,
                    searchScrollBehavior = searchBarScrollBehavior,
                    dismissFilters = onDismissFilters
                )
            },
            content = {
                OfflineScreenContent(
                    modifier,
                    state = state,
                    currentPageState = currentPageState,
                    pagerState = pagerState,
                    coroutineScope = coroutineScope,
                    onStartDateChange = onStartDateChange,
                    selectableDates = selectableDates,
                    yearRange = yearRange,
                    onSortClick = onSortClick,
                    onPersonClick = onPersonClick,
                    onEndDateChange = onEndDateChange,
                    onMedCitizenClick = onMedCitizenClick,
                    onScrollToTop = onScrollToTop,
                    onNavigateUp = onNavigateBack,
                    onFilterClick = onFilterClick,
                    onSearchClick = onSearchClick,
                    onRefresh = onRefresh,
                    topScrollBehavior = topBarScrollBehavior,
                    pageContentListState = pageContentListState,
                    dismissDatePicker = onDatePickerDismiss,
                    isExpandedIconRotation = expandIconRotation
                )
            },
        )
    }

    override fun eventHandler(event: EventBase) {
        super.eventHandler(event)
        when (event) {
            is OfflineViewModel.Event.Navigate -> {
                // Exceptions thrown by navigate, for example for an unknown destination, are
                // logged and do not crash the screen.
                runCatching {
                    navController.navigate(event.destinationId)
                }.onFailure {
                    Timber.e(it.stackTraceToString())
                }
            }
        }
    }

    private fun observeNavigationCallBack() {
        // Reads the current back stack entry, where another screen leaves results under PERSON_ID
        // and MEDCITIZEN_ID. With no current entry, both flows below are null.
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

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts every time the view reaches STARTED and stops on STOP. A
            // StateFlow hands its current value to each new collector, so an id already received
            // is delivered again after every restart.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                personIdFlow.collectPersonId(fragment = this@OfflineFragment)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                medcitizenIdFlow.collectMedCitizenId(fragment = this@OfflineFragment)
            }
        }
    }
}
