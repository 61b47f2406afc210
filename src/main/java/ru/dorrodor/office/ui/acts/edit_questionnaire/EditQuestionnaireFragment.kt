/*
 * Builds the Compose screen that edits a questionnaire and sends every answer change back to the
 * view model, identified by question id and answer id. The fragment collects the view model's UI
 * state and passes it to EditQuestionnaireScreen. That screen turns each key of state.data into
 * one pager page, and each page shows a QuestionnaireBlock. A QuestionnaireBlock is a lazy list of
 * collapsible section cards: TitleBlock toggles a section open or shut, and QuestionnaireItem
 * draws one question with the controls its type selects. Whether an answer is shown as checked
 * comes only from whether its results are non-empty, so each selection takes effect only after the
 * view model emits updated state. Text fields keep local mirrors of what is typed.
 */
package ru.dorrodor.office.ui.acts.edit_questionnaire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import kotlinx.coroutines.launch
import ru.dorrodor.office.ui.AdaptiveTabRow
import ru.dorrodor.office.ui.acts.act.backIcon
import ru.dorrodor.office.ui.compose.AppTheme
import timber.log.Timber
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import ru.dorrodor.components.compose.CheckBoxAndText
import ru.dorrodor.components.compose.ContentWithIcon
import ru.dorrodor.components.compose.buttons.RadioButtonAndText
import ru.dorrodor.office.R
import ru.dorrodor.office.domain.models.act.ObjectType
import ru.dorrodor.office.domain.models.act.QuestionType
import ru.dorrodor.office.domain.models.act.SectionTab
import ru.dorrodor.office.domain.models.act.ui.QWAR
import ru.dorrodor.office.ui.compose.fields.ClearOutlineTextField
import ru.dorrodor.office.ui.compose.pickers.DatePickerField
import ru.dorrodor.components.compose.toAnnotated
import ru.dorrodor.utils.datetime.toddMMYYYY

/**
 * Fragment whose whole view is a ComposeView. Data flows in from viewModel.uiState, and user
 * actions flow out as calls on the view model.
 */
@AndroidEntryPoint
class EditQuestionnaireFragment : Hilt_EditQuestionnaireFragment<EditQuestionnaireViewModel>() {

    /**
     * The view model is scoped to this fragment through viewModels(), so it outlives recreation of
     * the fragment's view.
     */
    override val viewModel: EditQuestionnaireViewModel by viewModels()

    /**
     * Returns a ComposeView instead of inflating a layout. The strategy set below ties disposal of
     * the composition to the view tree's lifecycle rather than to the fragment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            /**
             * Dispose the Composition when viewLifecycleOwner is destroyed
             */
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AppTheme {
                    // collectAsStateWithLifecycle collects only while the lifecycle is at least
                    // STARTED. Each new ViewState recomposes the whole screen.
                    val state by viewModel.uiState.collectAsStateWithLifecycle()
                    // The trailing lambda is passed as nBack, so the top bar's back button runs
                    // it.
                    EditQuestionnaireScreen(
                        state = state,
                        onAnswerCheckChange = { questionId, answerId, isChecked -> viewModel.answerRadioButton(questionId, answerId, isChecked) },
                        onAnswerMultiCheckChange = { questionId, answerId, isChecked -> viewModel.answerMultiCheckChange(questionId, answerId, isChecked) },
                        onAnswerTextChange = { questionId, answerId, text -> viewModel.answerTextChange(questionId, answerId, text) }) {
                        // Any Throwable from popBackStack is only logged through Timber. In that
                        // case the back press has no visible effect and the app does not crash.
                        try {
                            navController.popBackStack()
                        } catch (e: Throwable) {
                            Timber.e(e.stackTraceToString())
                        }
                    }
                }
            }
        }
    }


    /**
     * Questionnaire editor: one pager page per top-level section, with optional section tabs.
     */
    @OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
    @Composable
    fun EditQuestionnaireScreen(modifier: Modifier = Modifier,
                                state: EditQuestionnaireViewModel.ViewState = EditQuestionnaireViewModel.ViewState(),
                                onAnswerCheckChange: (UUID, UUID, Boolean) -> Unit = { _, _, _,-> },
                                onAnswerMultiCheckChange: (UUID, UUID, Boolean) -> Unit = { _, _, _,-> },
                                onAnswerTextChange:(UUID, UUID?, String) -> Unit = { _, _, _->},
                                nBack :() -> Unit = {}
    ) {
        // Attached to the Scaffold through nestedScroll so the pinned app bar can react to
        // scrolling of the content beneath it.
        val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
        Scaffold(
            modifier = modifier
                .nestedScroll(scrollBehavior.nestedScrollConnection)
                .fillMaxSize()
                .animateContentSize(),
            topBar = {
                TopAppBar(
                    title = { },
                    navigationIcon = {
                        IconButton(onClick = { nBack() }) {
                            backIcon()
                        }
                    },
                    scrollBehavior = scrollBehavior
                )
            }
        ) { pv ->
            val scope = rememberCoroutineScope()
            // The pageCount lambda reads state.data each time it is evaluated, so the page count
            // follows new state. An empty map gives a pager with no pages.
            val pagerState = rememberPagerState(pageCount = { state.data.keys.size })

            // Wrapping the page index in derivedStateOf means readers such as the tab row are
            // notified only when the index itself changes.
            val currentPage = remember { derivedStateOf { pagerState.currentPage } }
            // Recomputed only when a new state.data instance arrives. toList() and keys.map walk
            // the map in the same order, so tab i, page i and pages[i] all refer to the same key.
            val pages by remember(state.data) {
                derivedStateOf {
                    state.data.toList()
                }
            }

            Box(modifier = modifier
                .fillMaxSize()
                .imePadding()
                .padding(pv)) {
                Box() {
                    Column(
                        modifier = modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The tab row appears only when vTabs is set. Tapping a tab animates the
                        // pager in the remembered scope. Swiping changes currentPage, which moves
                        // the tab highlight, so the two stay in step.
                        if (state.vTabs) {
                            AdaptiveTabRow(
                                selectedTabIndex = currentPage.value,
                                tabs = state.data.keys.map { it.dTabName },
                                onTabClick = { scope.launch { pagerState.animateScrollToPage(it) } },
                                modifier = modifier
                                    .fillMaxWidth(),
                            )
                        }
                        // While loading, the pager is not composed at all. The progress indicator
                        // below takes its place, so pages[page] is never read during a load.
                        if (!state.isLoad) {
                            HorizontalPager(
                                state = pagerState,
                                modifier = modifier
                                    .fillMaxSize()
                                    .weight(1f)
                                    .windowInsetsPadding(WindowInsets(left = 0.dp))
                            ) { page ->
                                /** Define current state */
                                val subState = pages[page]

                                // A section with zero or one entries starts expanded.
                                QuestionnaireBlock(map = subState.second,
                                    expanded = subState.second.keys.size <= 1,
                                    onAnswerCheckChange = onAnswerCheckChange,
                                    onAnswerMultiCheckChange = onAnswerMultiCheckChange,
                                    onAnswerTextChange = onAnswerTextChange)
                            }
                        }
                    }
                }
                // Drawn in the outer Box, so it sits centred over the column. The "lo" test tag
                // lets UI tests detect the loading state.
                if (state.isLoad) {
                    CircularProgressIndicator(modifier = modifier
                        .align(alignment = Alignment.Center)
                        .testTag("lo")
                    )
                }
            }

        }
    }

}

/**
 * Shows one page as a lazy list of section cards, one per SectionTab key, each with its questions
 * underneath. The expanded argument sets only the initial open or closed state of each card.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun QuestionnaireBlock(
    modifier: Modifier = Modifier,
    map: Map<SectionTab, List<QWAR>> = mapOf(),
    expanded: Boolean = false,
    onAnswerCheckChange: (questionId: UUID, answerId: UUID, isChecked: Boolean) -> Unit = { _, _, _ -> },
    onAnswerMultiCheckChange: (questionId: UUID, answerId: UUID, isChecked: Boolean) -> Unit = { _, _, _ -> },
    onAnswerTextChange: (questionId: UUID, answerId: UUID?, result: String) -> Unit = { _, _, _ -> },
) {
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // Rebuilt only when a different map instance is passed, and it keeps the map's iteration
    // order.
    val state = remember(map) {
        derivedStateOf { map.toList() }
    }
    // Uses the first entry's section name, or an empty string when the map is empty or the section
    // is null. That name feeds the "l <name>" test tag, which lets tests target the list of a
    // given page.
    val sectionName = state.value.firstOrNull()?.first?.section?.sectionName ?: ""
    LazyColumn(
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        modifier = modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .fillMaxSize()
            .animateContentSize()
            .testTag("l $sectionName"),
    ) {
        // Items are not given keys, so each remembered isExpanded follows the item's position.
        // Because the remember has no key, a later change to the expanded argument does not reset
        // cards that are already composed.
        items(state.value) { (tab, questions) ->
            val isExpanded = remember { mutableStateOf(expanded) }
            // TitleBlock reports each toggle through onExpand, and the card's question list is
            // composed only while isExpanded holds true.
            TitleBlock(
                modifier = modifier,
                title = (tab.section?.sectionName ?: "").toAnnotated(),
                isExpanded = isExpanded.value,
                onExpand = { isExpanded.value = it },
            )
            if (isExpanded.value) {
                // Numbering restarts in every section because index is the position within that
                // section's question list.
                questions.forEachIndexed { index, q ->
                    QuestionnaireItem(
                        modifier,
                        index,
                        q,
                        onAnswerCheckChange,
                        onAnswerMultiCheckChange,
                        onAnswerTextChange,
                    )
                }
            }
        }
    }
}

/**
 * Collapsible header card. It flips its own copy of the expanded flag at once and then reports the
 * new value to the caller.
 */
@Composable
internal fun TitleBlock(
    modifier: Modifier = Modifier,
    title: AnnotatedString = "title".toAnnotated(),
    isExpanded: Boolean = true,
    onExpand: (isExpanded: Boolean) -> Unit = {},
) {
    // Keyed on isExpanded, so the local copy is reset whenever the caller passes a different
    // value. Between such changes it holds the user's taps.
    val expanded = remember(isExpanded) { mutableStateOf(isExpanded) }
    // The arrow animates from 0° when collapsed to 180° when expanded, so it points the other way
    // while the section is open.
    val rotateState = animateFloatAsState(
        targetValue = if (expanded.value) 180f else 0f,
        label = ""
    )

    OutlinedCard {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = modifier.clickable {
                // A tap anywhere on the card and a tap on the arrow button both flip the flag the
                // same way and report the new value.
                expanded.value = !expanded.value
                onExpand(expanded.value)
            }
        ) {
            ContentWithIcon(
                icon = {
                    Icon(
                        imageVector = Icons.Outlined.Info,
                        contentDescription = null,
                        modifier = modifier,
                    )
                },
                content = {
                    IconButton(
                        onClick = {
                            expanded.value = !expanded.value
                            onExpand(expanded.value)
                        }
                    ) {
                        // The rotation is read from the animated state, so the arrow turns
                        // gradually rather than jumping.
                        Icon(
                            imageVector = Icons.Outlined.KeyboardArrowDown,
                            contentDescription = null,
                            modifier = modifier.rotate(rotateState.value),
                        )
                    }
                    Text(
                        text = title,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                },
                subtitle = {
                    Text(
                        text = title,
                        modifier = modifier,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            )
        }
    }
}

/**
 * Draws one question inside a card. The value of q.type picks the controls. A type with no
 * matching branch shows only the numbered heading.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun QuestionnaireItem(
    modifier: Modifier = Modifier,
    index: Int,
    q: QWAR,
    onAnswerCheckChange: (questionId: UUID, answerId: UUID, isChecked: Boolean) -> Unit = { _, _, _ -> },
    onAnswerMultiCheckChange: (questionId: UUID, answerId: UUID, isChecked: Boolean) -> Unit = { _, _, _ -> },
    onAnswerTextChange: (questionId: UUID, answerId: UUID?, result: String) -> Unit = { _, _, _ -> },
) {
    val q1 = q.type
    OutlinedCard {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The index is zero-based, so index 0 with the text "Area" shows "1. Area". The
            // isRequired flag is passed to toAnnotated for required questions.
            Text(
                text = "${index + 1}. ${q.dQuestionText}".toAnnotated(isRequired = q.isQuestionRequired),
                style = MaterialTheme.typography.titleMedium,
            )
            when (q1) {
                // Single-choice and multiple-choice questions share one loop, so every answer of
                // either kind can carry a nested input beneath its control.
                QuestionType.SINGLE.value,
                QuestionType.MULTI.value -> {
                    q.answers.forEach { answer ->
                        if (q1 == QuestionType.SINGLE.value) {
                            // The callback always passes true, so only selection is reported.
                            // Clearing the other answers of the question is left to
                            // answerRadioButton.
                            RadioButtonAndText(
                                content = {
                                    Text(
                                        text = answer.dAnswerText,
                                        modifier = modifier,
                                        style = MaterialTheme.typography.titleSmall,
                                    )
                                },
                                text = answer.dAnswerText,
                                isChecked = answer.results.isNotEmpty(),
                                onCheckedChange = {
                                    onAnswerCheckChange(q.id,answer.id, true)
                                },
                            )
                        } else if (q1 == QuestionType.MULTI.value) {
                            // As with radio buttons, the checked state is derived from
                            // answer.results rather than kept locally.
                            CheckBoxAndText(
                                content = {
                                    Text(
                                        text = answer.dAnswerText,
                                        modifier = modifier,
                                        style = MaterialTheme.typography.titleSmall,
                                    )
                                },
                                text = answer.dAnswerText,
                                isChecked = answer.results.isNotEmpty(),
                                onCheckedChange = {
                                    // checking an answer unchecks the other answers of its group
                                    if (it) {
                                        // When an answer is checked and it has a group, every
                                        // other answer in the same group is sent false before this
                                        // answer is sent true. Example: with A and B in group g
                                        // and C in no group, checking A sends B=false and then
                                        // A=true, while checking C sends only C=true. Unchecking
                                        // sends only the one change.
                                        val someOf = answer.group
                                        someOf?.let { group ->
                                            q.answers.filter {
                                                it.group == group && it.id != answer.id
                                            }.forEach { notChecked ->
                                                onAnswerMultiCheckChange(q.id,notChecked.id, false)
                                            }
                                        }
                                    }

                                    onAnswerMultiCheckChange(q.id,answer.id, it)
                                },
                            )
                        }
                        // The nested input depends on answer.type and is shown whether or not the
                        // answer is checked. NONE shows nothing, DATE shows a date picker, and
                        // every other type shows a text field.
                        when (answer.type) {
                            ObjectType.NONE.value -> Unit
                            ObjectType.DATE.value -> {
                                // The result lambda sends an empty string for the answer. A picked
                                // date is sent as the text produced by toddMMYYYY.
                                DatePickerField(
                                    modifier = modifier
                                        .fillMaxWidth()
                                        .padding(start = 32.dp),
                                    result = { onAnswerTextChange(q.id, answer.id, "") },
                                    label = stringResource(R.string.date),
                                    value = answer.dNestedResult,
                                    onDateChangeCallback = { date ->
                                        onAnswerTextChange(q.id, answer.id, date.toddMMYYYY())
                                    },
                                )
                            }

                            else -> {
                                // The mirror is remembered without a key, so it is seeded from
                                // dNestedResult only once. While the field stays composed, later
                                // changes to dNestedResult in incoming state do not replace what
                                // it shows.
                                val result = remember { mutableStateOf(answer.dNestedResult) }
                                ClearOutlineTextField(
                                    modifier = modifier
                                        .fillMaxWidth()
                                        .padding(start = 32.dp),
                                    value = result.value,
                                    label = stringResource(R.string.result),
                                    keyboardOptions = KeyboardOptions.Default.copy(
                                        keyboardType = if (answer.type == ObjectType.CURRENCY.value || answer.type == ObjectType.NUMBER.value) {
                                            // Only CURRENCY and NUMBER answer types get the
                                            // decimal keyboard. All other types get the text
                                            // keyboard.
                                            KeyboardType.Decimal
                                        } else {
                                            KeyboardType.Text
                                        },
                                        imeAction = ImeAction.Done,
                                    ),
                                    padding = null,
                                    onValueChange = { r ->
                                        result.value = r
                                        onAnswerTextChange(q.id, answer.id, r)
                                    }
                                )
                            }
                        }
                    }
                }

                // These question types store one result for the whole question, so the answer id
                // is sent as null.
                QuestionType.TEXT.value,
                QuestionType.NUMBER.value,
                QuestionType.CURRENCY.value -> {
                    // dResult may be null. It is shown as an empty string, and this mirror is also
                    // seeded only once.
                    val result = remember { mutableStateOf(q.dResult) }
                    ClearOutlineTextField(
                        modifier = modifier.fillMaxWidth(),
                        value = result.value ?: "",
                        label = stringResource(R.string.result),
                        padding = null,
                        onValueChange = { r ->
                            result.value = r
                            onAnswerTextChange(q.id, null, r)
                        }
                    )
                }

                // A date answer for the whole question. As with the other whole-question types, it
                // is sent with a null answer id, and the result lambda sends an empty string.
                QuestionType.DATE.value -> {
                    DatePickerField(
                        modifier = modifier.fillMaxWidth(),
                        result = { onAnswerTextChange(q.id, null,"") },
                        label = stringResource(R.string.date),
                        value = q.dResult,
                        onDateChangeCallback = { date -> onAnswerTextChange(q.id, null, date.toddMMYYYY()) },
                    )
                }
            }
        }
    }
}
