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
import ru.dorrodor.office.ui.compose.AppTheme
import timber.log.Timber

@AndroidEntryPoint
class EditQuestionnaireFragment : Hilt_EditQuestionnaireFragment<EditQuestionnaireViewModel>() {

    override val viewModel: EditQuestionnaireViewModel by viewModels()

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
                    // Collection pauses while the lifecycle owner is below STARTED, so no state is
                    // gathered for a hidden screen.
                    val state by viewModel.uiState.collectAsStateWithLifecycle()
                    EditQuestionnaireScreen(
                        state = state,
                        onAnswerCheckChange = { a, b, c -> viewModel.answerRadioButton(a, b, c) },
                        onAnswerMultiCheckChange = { a, b, c -> viewModel.answerMultiCheckChange(a, b, c) },
                        onAnswerTextChange = { a, b, c -> viewModel.answerTextChange(a, b, c) }) {
                        // Any failure of back navigation is logged instead of crashing the screen.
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
                                onAnswerTextChange:(UUID, UUID, String) -> Unit = { _, _, _->},
                                nBack :() -> Unit = {}
    ) {
        // The pinned behaviour keeps the bar in place; only its appearance reacts to content
        // scroll.
        val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
        Scaffold(
            modifier = modifier
                .fillMaxSize()
                .animateContentSize(),
            topBar = {
                TopAppBar(
                    title = { },
                    navigationIcon = {
                        IconButton(onClick = { nBack() }) {
                        }
                    },
                    scrollBehavior = scrollBehavior
                )
            }
        ) { pv ->
            val scope = rememberCoroutineScope()
            // Page count and the pages list both come from state.data, so page i is entry i of the
            // same map. With an empty map the pager has no pages and shows nothing.
            val pagerState = rememberPagerState(pageCount = { state.data.keys.size })

            // Lets the selected tab follow swipes as well as tab clicks.
            val currentPage = remember { derivedStateOf { pagerState.currentPage } }
            // Keyed on state.data so the list is rebuilt when a new map arrives. Without the key
            // the old list would stay, could be shorter than pageCount, and pages[page] would then
            // throw.
            val pages by remember(state.data) {
                derivedStateOf {
                    state.data.toList()
                }
            }

            // imePadding keeps the pager above the soft keyboard while text answers are edited.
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
                        // Tab labels come from the same keys in the same order, so a tab index is
                        // also the page index passed to animateScrollToPage.
                        if (state.vTabs) {
                            AdaptiveTabRow(
                                selectedTabIndex = currentPage.value,
                                tabs = state.data.keys.map { it.dTabName },
                                onTabClick = { scope.launch { pagerState.animateScrollToPage(it) } },
                                modifier = modifier
                                    .fillMaxWidth(),
                            )
                        }
                        // While loading, the pager is not composed at all. The tab row still shows
                        // if vTabs is set.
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

                                // isSingle is true for a section with zero or one entries.
                                QuestionnaireBlock(items = subState.second,
                                    isSingle = subState.second.keys.size <= 1,
                                    onAnswerCheckChange = onAnswerCheckChange,
                                    onAnswerMultiCheckChange = onAnswerMultiCheckChange,
                                    onAnswerTextChange = onAnswerTextChange)
                            }
                        }
                    }
                }
                // Drawn after the column in the same Box, so the spinner sits on top of it,
                // centred.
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
