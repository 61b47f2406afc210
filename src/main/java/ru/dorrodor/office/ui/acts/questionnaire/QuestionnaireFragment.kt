/*
 * Shows the results of a filled-in questionnaire as a read-only list inside a fragment. The
 * fragment hosts a Compose view that collects the view model's state and passes each snapshot to
 * QuestionnaireScreen, which redraws from it. The back button pops the navigation stack. While the
 * state is loading, only a centered spinner is shown. Otherwise each question becomes a numbered
 * title whose subtitle is built from the result records for that question.
 */
package ru.dorrodor.office.ui.acts.questionnaire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import ru.dorrodor.office.domain.models.act.QuestionType
import ru.dorrodor.office.ui.acts.act.TitleSubtitle
import ru.dorrodor.office.ui.acts.act.backIcon
import ru.dorrodor.office.ui.compose.AppTheme
import timber.log.Timber

@AndroidEntryPoint
class QuestionnaireFragment : Hilt_QuestionnaireFragment() {

    override val viewModel: QuestionnaireViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // This strategy ties the composition to the fragment's view rather than the fragment
            // itself, so it is disposed with the view in onDestroyView and rebuilt when the view
            // is recreated.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // Collection pauses while the lifecycle is below STARTED, so a fragment in the
                    // background does not recompose on new states.
                    val state = viewModel.uiState.collectAsStateWithLifecycle()
                    QuestionnaireScreen(s = state.value) {
                        // Navigation failures are logged instead of crashing the screen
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


    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun QuestionnaireScreen(
        modifier: Modifier = Modifier,
        s: QuestionnaireViewModel.ViewState = QuestionnaireViewModel.ViewState(),
        nBack: () -> Unit = {}
    ) {
        // The pinned behavior never collapses the app bar. The list's nested scroll connection
        // only lets the bar react visually when content scrolls under it.
        val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
        Scaffold(
            modifier = modifier
                .fillMaxSize()
                .animateContentSize(),
            topBar = {
                TopAppBar(
                    title = { Text(text = "Итоги анкетирования") },
                    navigationIcon = { IconButton(onClick = { nBack() }, content = { backIcon() }) },
                    scrollBehavior = scrollBehavior
                )
            }
        ) { pv ->
            Box(modifier = modifier.fillMaxSize().padding(pv)) {
                // This check and the one below are exact opposites, so the list and the spinner
                // are never shown together.
                if (!s.isLoad) {
                    val questions = s.questions
                    LazyColumn(
                        modifier = modifier
                            .nestedScroll(scrollBehavior.nestedScrollConnection)
                            .fillMaxSize()
                            .testTag("l"),
                        contentPadding = PaddingValues(horizontal = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        itemsIndexed(questions) { i, answers ->
                            val results = s.results.filter { it.questionId == answers.question.id }
                            var subtitle = ""

                            // For choice questions, each offered answer with a matching result
                            // adds one line, in the order of the answers rather than the results.
                            // Free text is shown in parentheses. Example: answers A, B and C, with
                            // results for A and for C carrying text x, give "A\nC (x)\n", trailing
                            // newline included.
                            if (answers.question.type == QuestionType.SINGLE.value ||
                                answers.question.type == QuestionType.MULTI.value
                            ) {
                                answers.answers.forEach { answer ->
                                    val result = results.firstOrNull { it.answerId == answer.id }
                                    if (result != null) {
                                        subtitle += (if (result.answerText.isNullOrBlank()) {
                                            "${answer.text}\n"
                                        } else {
                                            "${answer.text} (${result.answerText})\n"
                                        })
                                    }
                                }
                            } else {
                                // For other question types, the answer is a result with no
                                // answerId. Only the first such result is used, and blank text
                                // leaves the subtitle empty.
                                val result = results.firstOrNull {it.answerId == null}
                                if (result != null && !result.answerText.isNullOrBlank()) {
                                    subtitle += result.answerText
                                }
                            }
                            // Titles are numbered from 1, since itemsIndexed counts from 0.
                            TitleSubtitle(
                                Modifier,
                                "${i + 1}. ${answers.question.text}",
                                subtitle,
                                true
                            )
                        }
                        // A trailing spacer adds keyboard insets plus 48dp, so the last item can
                        // scroll clear of the keyboard and the bottom edge.
                        item { Spacer(modifier = modifier.imePadding().padding(bottom = 48.dp)) }
                    }
                }

                // The tags "lo" here and "l" on the list let UI tests find the spinner and the
                // list.
                if (s.isLoad) CircularProgressIndicator(
                    modifier = modifier
                        .align(Alignment.Center)
                        .testTag("lo")
                )
            }
        }
    }
}
