/*
 * Lays out the act editing screen as a Scaffold with a top bar and one LazyColumn. The list holds
 * the act's fields, its questionnaires, its files and the save controls. EditActScreenContent
 * receives every value and callback at construction and composes the screen when invoked.
 * EditActTopBar and EditActHeader are written out here, while the later rows are item objects that
 * are built and then invoked with their item scope. Data flows one way: the fields show the values
 * passed in (committee, result and viewState), and every edit, removal or navigation leaves
 * through a callback.
 */
package ru.dorrodor.office.ui.acts.edit_act

import android.net.Uri
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.util.UUID
import ru.dorrodor.office.R
import ru.dorrodor.office.domain.models.act.ServiceForm
import ru.dorrodor.office.ui.acts.act.TitleSubtitle
import ru.dorrodor.office.ui.acts.act.backIcon
import ru.dorrodor.office.ui.compose.OutlineDropDown
import ru.dorrodor.office.ui.compose.fields.ClearOutlineTextField

/**
 * Holds the screen's state and callbacks. The only mutable state passed in is
 * showFilePopupDelegate, which is handed on to the file section.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class EditActScreenContent(
    private val modifier: Modifier,
    private val scrollBehavior: TopAppBarScrollBehavior,
    private val viewState: EditActViewModel.ViewState,
    private val nBack: () -> Unit,
    private val scroll: LazyListState,
    private val committee: String,
    private val vSetCommittee: (String) -> Unit,
    private val vSetForm: (ServiceForm) -> Unit,
    private val vShowCategories: () -> Unit,
    private val result: String,
    private val vSetResult: (String) -> Unit,
    private val fragment: EditActFragment,
    private val vSearch: () -> Unit,
    private val nToEdit: (UUID) -> Unit,
    private val vRemoveQuestionnaire: (UUID) -> Unit,
    private val showFilePopupDelegate: MutableState<Boolean>,
    private val vSetFullImage: (Uri?) -> Unit,
    private val vRemoveFile: (UUID) -> Unit,
    private val vSave: () -> Unit,
) {
    /**
     * Every value is fixed when the instance is built, and invoke reads those captured values, so
     * updated state reaches the screen only through a new instance. The list keeps its scroll
     * position in the LazyListState passed in as scroll.
     */
    @Composable
    operator fun invoke() {
        // The same modifier is applied to the Scaffold, Box, list and several items, so anything
        // set on it repeats at each level. animateContentSize animates size changes of the whole
        // screen.
        Scaffold(
            modifier = modifier.fillMaxSize().animateContentSize(),
            topBar = {
                EditActTopBar(
                    scrollBehavior = scrollBehavior,
                    viewState = viewState,
                    nBack = nBack
                )
            },
            content = { pv ->
                Box(
                    modifier = modifier.fillMaxSize()
                ) {
                    // The nested-scroll connection lets the top bar react to list scrolling. The
                    // Scaffold's contentPadding keeps the first and last items clear of the bar.
                    // Tests find the list by the "l" tag.
                    LazyColumn(
                        modifier = modifier
                            .nestedScroll(scrollBehavior.nestedScrollConnection)
                            .fillMaxSize()
                            .testTag("l"),
                        state = scroll,
                        contentPadding = pv,
                        content = {
                            item {
                                // Items appear in this order: header form, one row per
                                // questionnaire, file add control, files, final check box, save
                                // button, bottom spacer.
                                EditActHeader(
                                    modifier = modifier,
                                    committee = committee,
                                    vSetCommittee = vSetCommittee,
                                    viewState = viewState,
                                    vSetForm = vSetForm,
                                    vShowCategories = vShowCategories,
                                    result = result,
                                    vSetResult = vSetResult,
                                    fragment = fragment,
                                    vSearch = vSearch
                                )
                            }
                            items(
                                count = viewState.questionnaires.size,
                                contentType = EditActContentTypeAt(EditActDefaultKey, viewState.questionnaires)
                            ) { index ->
                                EditActListItemContent(
                                    items = viewState.questionnaires,
                                    nToEdit = nToEdit,
                                    vRemoveQuestionnaire = vRemoveQuestionnaire
                                )(this, index)
                            }
                            item {
                                // Receives showFilePopupDelegate so it can switch the file popup
                                // state.
                                FilesHeaderItem(
                                    fragment = fragment,
                                    modifier = modifier,
                                    showFilePopup = showFilePopupDelegate
                                )(this)
                            }
                            item {
                                // Each list item class is constructed with its inputs and then
                                // invoked with the LazyItemScope. This one gets the file
                                // callbacks: one opens an image full screen, the other removes a
                                // file by its id.
                                FilesRowItem(
                                    state = viewState,
                                    setFullImage = vSetFullImage,
                                    removeFile = vRemoveFile
                                )(this)
                            }
                            item {
                                FileSizeHintItem(
                                    modifier = modifier
                                )(this)
                            }
                            item {
                                // This is the only place the class hands vSave on.
                                EditActSendButton(
                                    modifier = modifier,
                                    state = viewState,
                                    vSave = vSave
                                )(this)
                            }
                            item {
                                // Added last, so the spacer follows the save button at the end of
                                // the list.
                                EditActImeSpacer(
                                    modifier = modifier
                                )(this)
                            }

                        }
                    )
                }
            }
        )
    }
}

/**
 * scrollBehavior must be the same instance the list connects through nestedScroll; the title and
 * subtitle come straight from the view state, and back calls nBack.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun EditActTopBar(
    scrollBehavior: TopAppBarScrollBehavior,
    viewState: EditActViewModel.ViewState,
    nBack: () -> Unit,
) {
    TopAppBar(
        title = { TitleSubtitle(title = viewState.dTitle, subtitle = viewState.dSubtitle) },
        navigationIcon = { IconButton(onClick = { nBack() }, content = backIcon) },
        scrollBehavior = scrollBehavior
    )
}

/**
 * The act's own fields above the questionnaires: committee, service form, categories, result and
 * the questionnaires title with its add button. Each change goes straight to the view model.
 */
@Composable
internal fun EditActHeader(
    modifier: Modifier,
    committee: String,
    vSetCommittee: (String) -> Unit,
    viewState: EditActViewModel.ViewState,
    vSetForm: (ServiceForm) -> Unit,
    vShowCategories: () -> Unit,
    result: String,
    vSetResult: (String) -> Unit,
    fragment: EditActFragment,
    vSearch: () -> Unit,
) {
    // The caller's modifier comes first, then 16 dp horizontal padding. Each child also starts
    // from that same modifier, so anything the modifier carries applies again to every field.
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The field shows the committee parameter, not the typed text. An edit goes to
        // vSetCommittee, and the new text appears only once the caller passes it back in.
        ClearOutlineTextField(
            modifier = modifier.fillMaxWidth(),
            value = committee,
            label = "Комиссия",
            onValueChange = vSetCommittee
        )
        // The selection shown is viewState.selectedServiceForm. The cast in setItem assumes every
        // entry of viewState.forms is a ServiceForm and would throw ClassCastException for any
        // other item.
        OutlineDropDown(
            modifier = modifier.fillMaxWidth(),
            list = viewState.forms,
            selected = viewState.selectedServiceForm,
            label = { Text("Форма обслуживания") },
            setItem = { vSetForm(it as ServiceForm) }
        )
        // The fragment's TitleAndButton draws this title row. Its button calls vShowCategories,
        // and the text below it comes from viewState.categoriesText.
        fragment.TitleAndButton(title = "Категории", onButtonClick = vShowCategories)
        // A blank text, whether empty or only spaces, adds no line, so no extra 8 dp gap appears.
        if (viewState.categoriesText.isNotBlank()) Text(
            text = viewState.categoriesText,
            style = MaterialTheme.typography.bodyMedium
        )
        // This follows the same pattern as the committee field: it shows result and reports edits
        // to vSetResult, with its label taken from R.string.result.
        ClearOutlineTextField(
            modifier = modifier.fillMaxWidth(),
            value = result,
            label = stringResource(R.string.result),
            onValueChange = vSetResult
        )
        // This title row ends the header, so its button, which calls vSearch, sits just above the
        // questionnaire rows.
        fragment.TitleAndButton(title = "Анкеты", onButtonClick = vSearch)
    }
}
