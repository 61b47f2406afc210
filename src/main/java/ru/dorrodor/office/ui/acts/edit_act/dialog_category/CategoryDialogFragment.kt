/*
 * Dialog that lists categories for an act, with a checkbox for each category that can be selected.
 * The dialog reads its list from the view model's uiState. Each checkbox change is sent back as a
 * copy of the entry with the new flag, and the dialog never edits the list itself. Save first asks
 * the view model to store the categories for the act and then pops the back stack, while cancel
 * only pops. Both navigation calls are wrapped so that a failure is logged instead of crashing.
 */
package ru.dorrodor.office.ui.acts.edit_act.dialog_category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import ru.dorrodor.components.compose.CheckBoxAndText
import ru.dorrodor.office.R
import ru.dorrodor.office.domain.models.act.CheckedCategory
import ru.dorrodor.office.ui.compose.AppTheme
import timber.log.Timber

/**
 * The Hilt base class supplies injection and the view-model factory before any view is created.
 */
@AndroidEntryPoint
class CategoryDialogFragment : Hilt_CategoryDialogFragment() {

    /**
     * viewModels() asks getDefaultViewModelProviderFactory for its factory. Here that is the
     * Hilt-wrapped factory from the base class, and the instance is scoped to this fragment.
     */
    override val viewModel: CategoryDialogViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the view tree's lifecycle, so it does not outlive
            // the fragment's view while the fragment waits on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // collectAsStateWithLifecycle stops collecting while the lifecycle is below
                    // STARTED and resumes with the latest value when it returns.
                    val state by viewModel.uiState.collectAsStateWithLifecycle()
                    // On save, saveCategoryForAct is called before popBackStack, so the dialog
                    // closes only after the save request has been issued. A failing pop is caught
                    // by runCatching and logged through Timber.
                    CategoryDialogScreen(
                        state = state,
                        markCategory = { viewModel.markCategory(it) },
                        save = {
                            viewModel.saveCategoryForAct()
                            runCatching { navController.popBackStack() }
                                .onFailure { Timber.e(it.stackTraceToString()) }
                        },
                        close = {
                            runCatching { navController.popBackStack() }
                                .onFailure { Timber.e(it.stackTraceToString()) }
                        }
                    )
                }
            }
        }
    }

    /**
     * Categories in sort order, indented by level; a category that cannot be selected is shown as
     * a caption only.
     */
    @Composable
    fun CategoryDialogScreen(
        modifier: Modifier = Modifier,
        state: CategoryDialogViewModel.ViewState = CategoryDialogViewModel.ViewState(),
        markCategory: (CheckedCategory) -> Unit = {},
        save: () -> Unit = {},
        close: () -> Unit = {}
    ) {
        // Every child below reuses the caller's modifier as its base, so anything the caller
        // passes in is applied to each child as well.
        Column(modifier = modifier.padding(vertical = 16.dp)) {
            Text(
                text = "Категории",
                modifier = modifier.padding(horizontal = 16.dp),
                style = MaterialTheme.typography.titleLarge
            )
            // weight(1f, fill = false) lets a short list wrap its content while a long list takes
            // only the remaining height. This keeps the button row on screen.
            LazyColumn(modifier = modifier.weight(1f, fill = false)) {
                // Start padding grows by 16dp for each level. Level 0 gives 16dp, and level 2
                // gives 16 + 32 = 48dp.
                items(state.markedCategory) { c ->
                    val indent = modifier.padding(start = (16 + 16 * c.category.level).dp, end = 16.dp)
                    // An entry that cannot be selected gets a caption with 12dp vertical padding
                    // and no checkbox, so it cannot be marked.
                    if (c.category.isNotSelectable) {
                        Text(
                            text = c.category.name,
                            modifier = indent.padding(vertical = 12.dp),
                            style = MaterialTheme.typography.titleSmall
                        )
                    } else {
                        // The checkbox does not hold state of its own. The new value goes out as a
                        // copy of the entry, and the box shows it only once the view model emits
                        // an updated list.
                        CheckBoxAndText(
                            modifier = indent,
                            text = c.category.name,
                            isChecked = c.isChecked,
                            onCheckedChange = { markCategory(c.copy(isChecked = it)) }
                        )
                    }
                }
            }
            // The buttons are packed to the end edge, with cancel drawn before save.
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.End
            ) {
                TextButton(onClick = { close() }) { Text(stringResource(R.string.cancel)) }
                TextButton(onClick = { save() }) { Text("Сохранить") }
            }
        }
    }
}
