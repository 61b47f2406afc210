package ru.dorrodor.office.ui.acts.edit_act

import android.net.Uri
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import java.util.UUID
import ru.dorrodor.office.domain.models.act.ServiceForm

/**
 * Holds the screen's state and callbacks. The only mutable state passed in is
 * showFilePopupDelegate, which is handed on to the file section.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class EditActFragmentEditActScreen14(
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
    private val vSetFullImage: (Uri) -> Unit,
    private val vRemoveFile: (UUID) -> Unit,
    private val vSave: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The same modifier is applied to the Scaffold, Box, list and several items, so anything
        // set on it repeats at each level. animateContentSize animates size changes of the whole
        // screen.
        Scaffold(
            modifier = modifier.fillMaxSize().animateContentSize(),
            topBar = {
                EditActFragmentEditActScreen14_1(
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
                                EditActFragmentEditActScreen14_2_1(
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
                            items(viewState.questionnaires) { qu ->
                                EditActFragmentEditActQuestionnaire(
                                    qu = qu,
                                    nToEdit = nToEdit,
                                    vRemoveQuestionnaire = vRemoveQuestionnaire
                                )
                            }
                            item {
                                // Receives showFilePopupDelegate so it can switch the file popup
                                // state.
                                EditActFragmentEditActScreen14_2_2(
                                    fragment = fragment,
                                    modifier = modifier,
                                    showPopupDelegate = showFilePopupDelegate
                                )
                            }
                            item {
                                EditActFragmentEditActFiles(
                                    viewState = viewState,
                                    vSetFullImage = vSetFullImage,
                                    vRemoveFile = vRemoveFile
                                )
                            }
                            item {
                                EditActFragmentEditActFinalCheckBox(
                                    modifier = modifier
                                )
                            }
                            item {
                                EditActFragmentSaveButton(
                                    modifier = modifier,
                                    viewState = viewState,
                                    vSave = vSave
                                )
                            }
                            item {
                                // Added last, so the spacer follows the save button at the end of
                                // the list.
                                EditActFragmentBottomSpacer(
                                    modifier = modifier
                                )
                            }

                        }
                    )
                }
            }
        )
    }
}
