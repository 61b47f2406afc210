/*
 * Hosts the act-editing screen as a Hilt-injected fragment that draws Compose content inside a
 * ComposeView and turns view-model events into navigation and dialogs. EditActScreen passes a
 * state object and callbacks into a SearchableScaffold and lays a full-screen image viewer over
 * it, driven by the state's uriFullImage and isFullScreen. Camera and document-picker results come
 * back through overridden hooks and go to viewModel.fetchFiles. Picked document URIs are first
 * handed to toPersistableUri with the injected ContentResolver. Dialog buttons call back into the
 * same view model with the event's id.
 */
package ru.dorrodor.office.ui.acts.edit_act

import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import javax.inject.Inject
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import ru.dorrodor.office.R
import ru.dorrodor.office.data.utils.toPersistableUri
import ru.dorrodor.office.domain.models.act.ServiceForm
import ru.dorrodor.office.ui.base.EventBase
import ru.dorrodor.office.ui.compose.AppTheme
import ru.dorrodor.office.ui.compose.FullScreenImage
import ru.dorrodor.office.ui.compose.search.SearchData
import ru.dorrodor.office.ui.compose.search.SearchableScaffold
import timber.log.Timber

@AndroidEntryPoint
class EditActFragment : Hilt_EditActFragment() {
    /**
     * viewModels() scopes this instance to the fragment, so eventHandler, the dialogs and the
     * result hooks all reach the same view model.
     */
    override val viewModel: EditActViewModel by viewModels()

    /**
     * Only passed to toPersistableUri for each document returned by the picker.
     */
    @Inject
    lateinit var contentResolver: ContentResolver
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, so the
            // Compose tree follows the fragment's view lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // EditActContent returns a composable lambda that is invoked at once, with
                    // both the fragment and this ComposeView as inputs.
                    EditActContent(this@EditActFragment, this@apply)()
                }
            }
        }
    }

    /**
     * Every parameter has a default, and each callback defaults to a no-op, so the screen can be
     * built with only the pieces a caller supplies.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun EditActScreen(
        modifier: Modifier = Modifier,
        state: EditActViewModel.ViewState = EditActViewModel.ViewState(),
        result: String = "",
        committee: String = "",
        updateCommittee: (String) -> Unit = {},
        showCategories: () -> Unit = {},
        updateResult: (String) -> Unit = {},
        applyForm: (ServiceForm) -> Unit = {},
        applyRemoveQuestionnaire: (UUID) -> Unit = {},
        removeFile: (UUID) -> Unit = {},
        saveAct: () -> Unit = {},
        openQuestionnaire: (UUID) -> Unit = {},
        setFullImage: (Uri?) -> Unit = {},
        showSearch: () -> Unit = {},
        setSearch: (SearchData) -> Unit = {},
        close: () -> Unit = {}
    ) {
        val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
        // rememberSaveable keeps the file-popup flag across configuration changes.
        val showFilePopup = rememberSaveable { mutableStateOf(false) }
        // Created at this level, so the sign list keeps its scroll position when
        // EditActScreenContent recomposes.
        val signListScrollState = rememberLazyListState()
        // Text changes go out through setSearch, and state.search feeds the current query back in.
        SearchableScaffold(
            search = state.search,
            onSearchChange = { setSearch(it) }
        ) {
            // Arguments are passed by position, so their order must match EditActScreenContent's
            // parameter list; the returned composable is invoked at once.
            EditActScreenContent(
                modifier,
                scrollBehavior,
                state,
                close,
                signListScrollState,
                committee,
                updateCommittee,
                applyForm,
                showCategories,
                result,
                updateResult,
                this@EditActFragment,
                showSearch,
                openQuestionnaire,
                applyRemoveQuestionnaire,
                showFilePopup,
                setFullImage,
                removeFile,
                saveAct
            )()
        }


        // Comes after the scaffold, so it is drawn on top of it. Dismissing passes null to
        // setFullImage.
        FullScreenImage(
            modifier = modifier.fillMaxSize(),
            uri = state.uriFullImage,
            visible = state.isFullScreen,
            onDismissRequest = { setFullImage(null) }
        )
    }

    /**
     * Places a large title and a text button in a row, centred vertically; the button's content
     * comes from EditActAddButtonContent with the given popup.
     */
    @Composable
    fun TitleAndButton(
        modifier: Modifier = Modifier,
        title: String = "",
        popup: @Composable () -> Unit = {},
        onButtonClick: () -> Unit = {}
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleLarge
            )
            TextButton(onClick = { onButtonClick() }) {
                // The returned lambda receives the TextButton content's RowScope.
                EditActAddButtonContent(popup)(this)
            }
        }
    }


    override fun eventHandler(event: EventBase) {
        // The base handler sees every event first; the when below adds only the fragment-specific
        // cases.
        super.eventHandler(event)
        when (event) {
            is EditActViewModel.Event.ShowCategories -> {
                // If navigation throws, for example when the action is not valid from the current
                // destination, the error is logged instead of crashing.
                runCatching {
                    navController.navigate(
                        EditActFragmentDirections.actionEditActToCategory(event.actId)
                    )
                }.onFailure { Timber.e(it.stackTraceToString()) }
            }
            is EditActViewModel.Event.BackToPerson -> runCatching {
                navController.popBackStack()
            }.onFailure { Timber.e(it.stackTraceToString()) }

            is EditActViewModel.Event.ShowDraftDialog -> {
                // Because it cannot be cancelled, the user has to pick continue (acceptRepair) or
                // begin new (cancelRepair) with the event's id.
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.repair_document_title)
                    .setMessage(R.string.repair_document_text)
                    .setCancelable(false)
                    .setPositiveButton(R.string.contin) { _, _ -> viewModel.acceptRepair(event.id) }
                    .setNegativeButton(R.string.begin_new) { _, _ ->
                        viewModel.cancelRepair(event.id)
                    }
                    .create()
                    .show()
            }

            is EditActViewModel.Event.ShowRemoveQuestionnaire -> {
                // The negative button has an empty handler, so it only closes the dialog.
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.accept_act_remove)
                    .setPositiveButton(R.string.delete) { _, _ ->
                        viewModel.removeQuestionnaire(event.id)
                    }
                    .setNegativeButton(R.string.cancel) { _, _ -> }
                    .create()
                    .show()

            }


        }
    }

    override fun onGotTakePictureResult(result: Boolean) {
        // galleryAddPicture runs whether or not the capture succeeded. Only a true result sends
        // currentPhotoUri to the view model.
        galleryAddPicture()
        if (result) viewModel.fetchFiles(listOf(currentPhotoUri))
    }

    override fun onSelectDocumentsResult(uriList: List<Uri>) {
        // Each picked URI goes through toPersistableUri before the whole list is handed to
        // fetchFiles.
        for (uri in uriList) {
            uri.toPersistableUri(contentResolver)
        }
        viewModel.fetchFiles(uriList)
    }

    /**
     * The pattern gives a four-digit year, two-digit month and day, an underscore, then hour,
     * minute and second. Two photos taken within the same second therefore get the same name.
     */
    override fun generatePhotoName(): String =
        "${
            OffsetDateTime.now()
                .format(DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss"))
        }.jpg"

}
