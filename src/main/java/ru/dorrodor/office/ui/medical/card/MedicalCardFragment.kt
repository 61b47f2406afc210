/*
 * Builds a medical card screen in Jetpack Compose, hosted in a fragment: a collapsing top bar, a
 * two-page pager of medicine items with pull-to-refresh, and a modal bottom sheet with forms for
 * adding an assignment or a drug. onCreateView creates a ComposeView and hands the fragment and
 * the view to a content builder, and MedCardScreen wires a ViewState and a set of callbacks into
 * the Scaffold and the sheet. Data flows down from the ViewState, and user edits go back up only
 * through the callbacks. The form composables keep their own copy of the typed count text, but
 * take the pickers, errors and the loading flag from the view data on every recomposition. The
 * selected pager page is held in one state, pagerPage, shared by the pager, the screen content and
 * the sheet.
 */
package ru.dorrodor.office.ui.medical.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshContainer
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import dagger.hilt.android.AndroidEntryPoint
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import ru.dorrodor.office.R
import ru.dorrodor.office.domain.models.dictionaries.Balance
import ru.dorrodor.office.domain.models.dictionaries.Storage
import ru.dorrodor.office.domain.models.dictionaries.TimeOfDay
import ru.dorrodor.office.domain.models.fix.SyncStatus
import ru.dorrodor.office.domain.models.medicine.IMedItem
import ru.dorrodor.office.ui.compose.AppTheme
import ru.dorrodor.office.ui.compose.LoaderButton
import ru.dorrodor.office.ui.compose.OutlineDropDown
import ru.dorrodor.office.ui.compose.OutlineSearchDropDown
import ru.dorrodor.office.ui.compose.isFormatDecimal
import ru.dorrodor.office.ui.compose.pickers.TimePickerField

@AndroidEntryPoint
class MedicalCardFragment : Hilt_MedicalCardFragment() {
    /**
     * hiltNavGraphViewModels scopes the ViewModel to the navigation graph R.id.medical, so every
     * fragment that asks for it the same way inside that graph gets the same instance, and its
     * state lives as long as the graph is on the back stack.
     */
    override val viewModel: MedicalCardViewModel by hiltNavGraphViewModels(R.id.medical)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is a ComposeView built in code; no layout is inflated, so inflater and
        // container are not used.
        return ComposeView(requireContext()).apply {
            // With false, the ComposeView does not consume the window insets, so they keep being
            // dispatched past this view.
            consumeWindowInsets = false
            // Ties disposal of the composition to the view tree lifecycle, so it ends with the
            // fragment's view rather than with the fragment and is rebuilt with a new view, e.g.
            // when the fragment comes back from the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // MedicalCardContent is built from the fragment and this ComposeView and
                    // returns a composable, which is invoked at once with ().
                    MedicalCardContent(this@MedicalCardFragment, this@apply)()
                }
            }
        }
    }

    /**
     * Every parameter has a default, so the screen can be called with no arguments and renders an
     * empty ViewState with no-op callbacks; real state and handlers are passed in by the caller.
     */
    @OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
    @Composable
    fun MedCardScreen(
        modifier: Modifier = Modifier,
        state: MedicalCardViewModel.ViewState = MedicalCardViewModel.ViewState(),
        onLoad: (force: Boolean, date: LocalDate?) -> Unit = { _: Boolean, _: LocalDate? -> },
        onChangeMode: () -> Unit = {},
        onAddDialog: (item: IMedItem) -> Unit = {},
        onTimeOfTake: (TimeOfDay?) -> Unit = {},
        onTime: (LocalTime?) -> Unit = {},
        onStorage: (Storage?) -> Unit = {},
        onName: (Balance) -> Unit = {},
        onCount: (String) -> Unit = {},
        onSaveDrug: () -> Unit = {},
        onAssignmentCount: (String) -> Unit = {},
        onAssignmentTime: (LocalTime?) -> Unit = {},
        onAssignmentNote: (String) -> Unit = {},
        onSaveAssignment: () -> Unit = {},
        onHideBottom: () -> Unit = {},
        onBack: () -> Unit = {}
    ) {
        // The pull state and ViewState.isRefresh meet in two effects: a pull asks the caller to
        // reload, and the ViewState reporting no refresh hides the indicator.
        val pullState = rememberPullToRefreshState()
        // While the user's pull is active this branch is in composition, and its effect calls
        // onLoad(true, null) once: a forced reload with no date. The constant key means it runs
        // again only when the branch leaves and re-enters composition, i.e. on the next pull.
        if (pullState.isRefreshing) {
            LaunchedEffect(true) {
                onLoad(true, null)
            }
        }
        // Each time isRefresh turns false this branch enters composition and endRefresh stops the
        // indicator; on the first composition it also runs, when nothing is refreshing.
        if (!state.isRefresh) {
            LaunchedEffect(true) {
                pullState.endRefresh()
            }
        }
        // pagerPage is the one index of the selected page shared with the content builder and the
        // sheet; it is kept in remember so it survives recomposition.
        val pagerPage = remember { mutableIntStateOf(0) }
        // The pager always has exactly 2 pages; pagerPage.intValue is read as the initial page
        // only when the pager state is first created.
        val pagerState = rememberPagerState(pagerPage.intValue) { 2 }
        // keeps the selected page index in sync with swipes
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }.collect { pagerPage.intValue = it }
        }
        // The reverse direction of the sync: when pagerPage is written from elsewhere, the pager
        // animates to that page. After a swipe to page 1 the collector sets pagerPage to 1, this
        // effect restarts and scrolls to page 1, which is already current, so nothing moves.
        LaunchedEffect(pagerPage.intValue) {
            pagerState.animateScrollToPage(pagerPage.intValue)
        }
        // exitUntilCollapsed collapses the top bar as content scrolls up and expands it only when
        // the content is back at its top; the nestedScroll on the Scaffold feeds it the scroll
        // events of the children.
        val behavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())
        // Inside the content lambda this is the fragment itself, and the builder's composable is
        // invoked with the Scaffold padding pv; the add callback passed to it drops null items, so
        // onAddDialog only ever gets a non-null IMedItem.
        Scaffold(
            modifier = modifier.nestedScroll(behavior.nestedScrollConnection),
            topBar = {
                TopAppBar(title = {
                    Column {
                        // Title and subtitle are read straight from the ViewState on each
                        // recomposition.
                        Text(state.toolbarTitle)
                        Text(state.toolbarSubtitle, style = MaterialTheme.typography.bodySmall)
                    }
                },
                    navigationIcon = {
                        IconButton(onClick = { onBack() }) {
                            // A null contentDescription leaves the back icon without an
                            // accessibility label.
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, null)
                        }
                    }, scrollBehavior = behavior
                )
            },
            content = { pv ->
                MedicalCardScreenPaddingContent(
                    modifier,
                    pullState,
                    behavior,
                    state,
                    onLoad,
                    onChangeMode,
                    pagerState,
                    pagerPage,
                    this,
                    { it?.let(onAddDialog) }
                )(pv)
            }
        )
        // The sheet exists only while showBottom is true. Dismissing it calls onHideBottom.
        if (state.showBottom) {
            ModalBottomSheet(onDismissRequest = onHideBottom, modifier = modifier) {
                // The sheet builder gets the callbacks of both the assignment form and the drug
                // form together with pagerPage.
                MedicalCardSheetContent(
                    this@MedicalCardFragment,
                    state,
                    onAssignmentCount,
                    onAssignmentTime,
                    onAssignmentNote,
                    onSaveAssignment,
                    onHideBottom,
                    onTimeOfTake,
                    onTime,
                    onStorage,
                    onName,
                    onCount,
                    onSaveDrug,
                    pagerPage
                )()
            }
        }

    }


    /**
     * Shows exactly one of three cases. Loading: a single centred spinner, with items hidden even
     * if present. Not loading and empty: a single row with emptyText, since items() over an empty
     * list adds nothing. Not loading with items: one row per item. E.g. isLoading=false, items=[]
     * gives just the emptyText row.
     */
    @Composable
    fun MedItems(
        isLoading: Boolean = true,
        isClickable: Boolean = false,
        emptyText: String = "",
        items: List<IMedItem> = listOf(),
        onItemClick: (IMedItem) -> Unit = {}
    ) {
        LazyColumn {
            if (items.isEmpty() && !isLoading) {
                item {
                    Text(emptyText)
                }
            }
            if (isLoading) {
                item {
                    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
            }
            if (!isLoading) {
                // Rows react to taps only when isClickable is true; with the default false,
                // onItemClick is never called.
                items(items) { item ->
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .clickable(enabled = isClickable) { onItemClick(item) }
                    ) {
                        // Each row shows item.toString(), so the text depends on the toString of
                        // the concrete IMedItem type.
                        Text(item.toString())
                    }
                }
            }
        }
    }

    /**
     * Lays out one row of equal-weight cells with 16.dp gaps: three text cells always, plus a
     * status cell only when status is not SUCCESS. With SUCCESS each text cell gets a third of the
     * width left after the gaps; otherwise each of the four cells gets a quarter.
     */
    @Composable
    fun IFourColumnItem(
        first: String = "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa",
        second: String = "bbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb",
        third: String = "ccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccc",
        status: SyncStatus = SyncStatus.NOT_SYNC
    ) {
        Column(
            Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
        ) {
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Box(
                    Modifier.weight(1f),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(first)
                }

                Box(
                    Modifier.weight(1f),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(second)
                }

                Box(
                    Modifier.weight(1f),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(third)
                }
                if (status != SyncStatus.SUCCESS) {
                    Box(
                        Modifier.weight(1f),
                        contentAlignment = Alignment.Center,
                    ) {
                        // NOT_SYNC shows a loop icon and FAILURE a warning icon; any other
                        // non-SUCCESS status falls to else and leaves the fourth cell empty,
                        // though it still takes its quarter of the width.
                        when (status) {
                            SyncStatus.NOT_SYNC -> {
                                Icon(
                                    painter = painterResource(id = R.drawable.baseline_loop_24),
                                    contentDescription = "not_sync"
                                )
                            }

                            SyncStatus.FAILURE -> {
                                Icon(
                                    painter = painterResource(id = R.drawable.baseline_warning_amber_24),
                                    contentDescription = "failure"
                                )
                            }

                            else -> {}
                        }
                    }

                }
            }

        }

    }

    /**
     * Form for an assignment. count and note are copied from data only on first composition, since
     * remember has no key, so later changes to data.dCount or data.note do not replace the shown
     * text; the time, errors and isLoad are read from data each time.
     */
    @Composable
    fun AddAssignment(
        data: MedicalCardViewModel.AssignmentViewData = MedicalCardViewModel.AssignmentViewData(),
        title: String = "title",
        subtitle: String = "subtitle",
        executor: String = "executor",
        onCountChange: (String) -> Unit = {},
        onTimeChange: (LocalTime?) -> Unit = {},
        onNoteChange: (String) -> Unit = {},
        onSaveClick: () -> Unit = {},
        onCancel: () -> Unit = {}
    ) {
        val count = remember {
            mutableStateOf(data.dCount)
        }
        val note = remember {
            mutableStateOf(data.note)
        }

        // imePadding keeps the form above the soft keyboard, and verticalScroll lets it scroll
        // when the keyboard leaves too little height.
        Column(
            Modifier
                .fillMaxWidth()
                .imePadding()
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                title, style = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.Bold
            )
            Text(
                subtitle, style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold
            )
            Row {
                // Input that fails isFormatDecimal(5) is dropped: the field keeps its previous
                // text and onCountChange is not called, so the caller only ever sees accepted
                // text.
                OutlinedTextField(
                    value = count.value,
                    onValueChange = {
                        if (it.isFormatDecimal(5)) {
                            count.value = it
                            onCountChange(it)
                        }
                    },
                    Modifier.weight(1f),
                    enabled = !data.isLoad,
                    label = { Text(stringResource(R.string.count)) },
                    supportingText = if (data.countError.isBlank()) null else {
                        { Text(data.countError) }
                    },
                    isError = data.countError.isNotEmpty(),
                    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
                )
                Spacer(modifier = Modifier.padding(8.dp))
                // The time has no local copy: the picked value goes up through onTimeChange,
                // clearing sends null, and the field shows whatever data.dTime holds when
                // recomposed.
                TimePickerField(
                    Modifier.weight(1f),
                    stringResource(R.string.begin_title),
                    onClear = { onTimeChange(null) },
                    label = stringResource(R.string.begin),
                    value = data.dTime,
                    enabled = !data.isLoad,
                    supportingText = data.timeError,
                    onTimeSelected = { onTimeChange(it) }
                )
            }
            Spacer(modifier = Modifier.padding(8.dp))
            // The executor field is disabled and ignores edits; it only shows the executor string
            // passed in.
            OutlinedTextField(
                value = executor,
                onValueChange = {},
                Modifier.fillMaxWidth(),
                enabled = false,
                label = { Text(stringResource(R.string.executor)) }
            )
            Spacer(modifier = Modifier.padding(8.dp))
            // The note is stored locally and reported on every keystroke, with no format check,
            // unlike the count.
            OutlinedTextField(
                value = note.value,
                onValueChange = {
                    note.value = it
                    onNoteChange(it)
                },
                Modifier.fillMaxWidth(),
                enabled = !data.isLoad,
                label = { Text(stringResource(R.string.note)) }
            )
            Spacer(modifier = Modifier.padding(8.dp))
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                // Cancel here stays enabled while data.isLoad is true.
                TextButton(onClick = { onCancel() }, modifier = Modifier.padding(horizontal = 8.dp)) {
                    Text(stringResource(android.R.string.cancel))
                }
                // Save needs both data.isValid and no load in progress; LoaderButton also gets
                // isLoad for its loading display.
                LoaderButton(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    text = stringResource(R.string.save),
                    enabled = data.isValid && !data.isLoad,
                    isLoad = data.isLoad,
                    onClick = { onSaveClick() },
                )
            }
        }

    }

    /**
     * Form for a drug. Only the count text is held locally, seeded once from data.dCount; time of
     * day, time, storage and balance are shown from data, so a choice appears only after the
     * caller feeds it back into data.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun AddDrug(
        data: MedicalCardViewModel.DrugViewData = MedicalCardViewModel.DrugViewData(),
        title: String = "title",
        subtitle: String = "subtitle",
        timesOfDay: List<TimeOfDay> = listOf(),
        storages: List<Storage> = listOf(),
        onTimeOfDayChange: (TimeOfDay) -> Unit = {},
        onTimeChange: (LocalTime?) -> Unit = {},
        onStorageChange: (Storage) -> Unit = {},
        onBalanceChange: (Balance) -> Unit = {},
        onCountChange: (String) -> Unit = {},
        onSaveClick: () -> Unit = {},
        onCancel: () -> Unit = {}

    ) {
        val count = remember {
            mutableStateOf(data.dCount)
        }

        Box(
            Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    title, style = MaterialTheme.typography.headlineMedium,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    subtitle, style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold
                )
                Row(horizontalArrangement = Arrangement.Start) {
                    // The chosen item comes back through setItem and is cast to TimeOfDay; the
                    // list is timesOfDay, so the cast matches the items offered.
                    OutlineDropDown(
                        modifier = Modifier.weight(1f),
                        list = timesOfDay,
                        selected = data.timeOfDay,
                        label = { Text(stringResource(R.string.time_of_day)) },
                        setItem = { onTimeOfDayChange(it as TimeOfDay) },
                        error = data.timeOfTakeError,
                        enabled = !data.isLoad
                    )
                    Spacer(modifier = Modifier.padding(8.dp))
                    TimePickerField(
                        Modifier.weight(1f),
                        stringResource(R.string.begin_title),
                        onClear = { onTimeChange(null) },
                        label = stringResource(R.string.times),
                        value = data.dTime,
                        enabled = !data.isLoad,
                        supportingText = data.timeError,
                        onTimeSelected = { onTimeChange(it) }
                    )
                }
                Spacer(modifier = Modifier.padding(8.dp))
                // Same pattern for storage: the chosen item is cast to Storage and shown through
                // data.storage.
                OutlineDropDown(
                    list = storages, selected = data.storage,
                    label = { Text(stringResource(R.string.storage)) },
                    setItem = { onStorageChange(it as Storage) },
                    error = data.storageError, enabled = !data.isLoad
                )
                Spacer(modifier = Modifier.padding(8.dp))
                // Unlike the time-of-day and storage lists, which are parameters, the drug choices
                // come from data.balances, with the error text shown only when drugDError is not
                // blank.
                OutlineSearchDropDown(
                    list = data.balances, selected = data.balance,
                    label = { Text(stringResource(R.string.drug)) },
                    setItem = { onBalanceChange(it as Balance) },
                    isError = data.drugDError.isNotEmpty(),
                    supportingText = if (data.drugDError.isBlank()) null else {
                        { Text(data.drugDError) }
                    },
                    enabled = !data.isLoad
                )
                Spacer(modifier = Modifier.padding(8.dp))

                Row {
                    // Same count rule as the assignment form: text failing isFormatDecimal(5) is
                    // ignored and not reported.
                    OutlinedTextField(
                        value = count.value,
                        onValueChange = {
                            if (it.isFormatDecimal(5)) {
                                count.value = it
                                onCountChange(it)
                            }
                        },
                        Modifier.weight(1f),
                        enabled = !data.isLoad,
                        label = { Text(stringResource(R.string.count)) },
                        supportingText = if (data.countError.isBlank()) null else {
                            { Text(data.countError) }
                        },
                        isError = data.countError.isNotEmpty(),
                        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number)
                    )
                    Spacer(modifier = Modifier.padding(8.dp))
                    // The weighted Spacer takes the other half of the row, so the count field is
                    // as wide as the time-of-day dropdown above it.
                    Spacer(Modifier.weight(1f))

                }
                Spacer(modifier = Modifier.padding(8.dp))
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    // Here Cancel is disabled while saving, so the form cannot be dismissed with
                    // this button during a load.
                    TextButton(
                        onClick = { onCancel() },
                        modifier = Modifier.padding(horizontal = 8.dp),
                        enabled = !data.isLoad
                    ) {
                        Text(stringResource(android.R.string.cancel))
                    }
                    // Save is enabled whenever nothing is loading; it does not look at a validity
                    // flag, so the checks on a save come from onSaveClick's handler and the error
                    // fields in data.
                    LoaderButton(
                        modifier = Modifier.padding(horizontal = 8.dp),
                        text = stringResource(R.string.save),
                        enabled = !data.isLoad,
                        isLoad = data.isLoad,
                        onClick = { onSaveClick() },
                    )
                }

            }
        }
    }

}
