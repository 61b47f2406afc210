/*
 * Hosts the fix-schedule screen: the fragment puts a ComposeView on screen whose content comes
 * from onCreateViewContent, and the composables here draw plan items, organization items, diary
 * lists, count and volume fields and the saving dialog. Edits never change an item in place; each
 * one builds a copy of the item and passes it to a callback such as changeFix or onChange.
 * View-model events reach eventHandler. Geo events show settings snackbars or launch the location
 * permission request, and the permission result either asks the view model for a geo point or
 * shows another snackbar. Save events pop the back stack, and photos or picked documents are
 * passed to viewModel.onAddFile.
 */
package ru.dorrodor.office.ui.fix

import android.Manifest
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.util.UUID
import javax.inject.Inject
import ru.dorrodor.office.R
import ru.dorrodor.office.data.di.GlobalNavigator
import ru.dorrodor.office.data.utils.toPersistableUri
import ru.dorrodor.office.domain.GlobalAction
import ru.dorrodor.office.domain.models.fix.ui.IVFixItem
import ru.dorrodor.office.domain.models.fix.ui.VOrganizationFixItem
import ru.dorrodor.office.domain.models.fix.ui.VPlanItem
import ru.dorrodor.office.ui.base.EventBase
import ru.dorrodor.office.ui.base.geo.GeoEvent
import ru.dorrodor.office.ui.compose.AppTheme
import ru.dorrodor.office.ui.compose.FullScreenImage
import ru.dorrodor.office.ui.compose.isFormatDecimal
import ru.dorrodor.office.ui.compose.isFormatNumber
import ru.dorrodor.office.ui.compose.fields.ClearOutlineTextField
import ru.dorrodor.office.ui.compose.search.SearchData
import ru.dorrodor.office.ui.compose.search.SearchableScaffold
import timber.log.Timber
import org.threeten.bp.LocalTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Hilt entry point. Its parent is the generated Hilt_FixScheduleFragment, and navController,
 * currentPhotoUri and galleryAddPicture are used here without being declared here.
 */
@AndroidEntryPoint
class FixScheduleFragment : Hilt_FixScheduleFragment() {

    /**
     * Field-injected by Hilt. It is read only in onSelectDocumentsResult, where picked document
     * URIs are made persistable.
     */
    @Inject lateinit var contentResolver: ContentResolver

    override val viewModel: FixScheduleViewModel by viewModels()

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is created. The callback gets a map from each requested permission to whether
     * it was granted.
     */
    private val requestLocationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { permission -> onGotLocationPermissionResult(permission) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view lifecycle is destroyed, so a new
        // composition is built with each new view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Inside apply, this is the ComposeView, so onCreateViewContent receives the view itself.
        setContent { AppTheme { onCreateViewContent(this) } }
    }

    /**
     * Stateless screen: every value comes from state and every change goes out through a callback,
     * so the defaults allow it to be called with no arguments. Its callbacks are renamed for
     * FixScheduleScaffoldContent: onSaveClick becomes onValidateAttachmentsSize, onCancelClick
     * becomes onBack and onFixClick becomes onSaveCurrentItemForFile.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun FixScreen(
        modifier: Modifier = Modifier,
        state: FixScheduleViewModel.ViewState = FixScheduleViewModel.ViewState(),
        onFixClick: (IVFixItem) -> Unit = {},
        onFixChange: (IVFixItem) -> Unit = {},
        onRefresh: () -> Unit = {},
        onBackClick: () -> Unit = {},
        onSaveClick: () -> Unit = {},
        onSearchQuery: (String) -> Unit = {},
        onFullImageClose: (Uri?) -> Unit = {},
        onStartTimeChange: (LocalTime?) -> Unit = {},
        onEndTimeChange: (LocalTime?) -> Unit = {},
        onSearchChange: (SearchData) -> Unit = {},
        onAddClick: () -> Unit = {},
        onOrganizationClick: (VOrganizationFixItem) -> Unit = {},
        onCancelClick: () -> Unit = {},
        onDiaryClick: (UUID) -> Unit = {},
        onDialogDismiss: () -> Unit = {},
        onDialogSave: () -> Unit = {},
        onCommentChange: (String) -> Unit = {}
    ) {
        // Remembered here, above the scaffold content, so the list's scroll position survives
        // recompositions of that content.
        val listState = rememberLazyListState()
        // Pinned behaviour keeps the top app bar in place while the list scrolls. It is created
        // here and passed down.
        val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
        SearchableScaffold(
            search = state.search,
            onSearchChange = { p -> onSearchChange(p) }
        ) {
            // FixScheduleScaffoldContent returns a composable function, and the trailing () calls
            // it at once inside the scaffold's content.
            FixScheduleScaffoldContent(
                modifier = modifier,
                scrollBehavior = scrollBehavior,
                onBack = onCancelClick,
                listState = listState,
                viewState = state,
                onSetBegin = onStartTimeChange,
                onSetEnd = onEndTimeChange,
                fragment = this@FixScheduleFragment,
                onChangeFix = onFixChange,
                onSaveCurrentItemForFile = onFixClick,
                onSetFullImage = onFullImageClose,
                onToAssign = onDiaryClick,
                onValidateAttachmentsSize = onSaveClick,
                onHideSaveDialog = onDialogDismiss,
                onSave = onDialogSave,
                onSetComment = onCommentChange
            )()
        }
        // Drawn after the scaffold in the same composable, so it sits on top of it.
        // onFullImageClose also serves as onSetFullImage, so the same callback opens the image
        // with a uri and closes it with null.
        FullScreenImage(
            modifier = modifier.fillMaxSize(),
            uri = state.uriFullImage,
            visible = state.isFullScreen,
            onDismissRequest = { onFullImageClose(null) }
        )
    }

    /**
     * Wraps PlanItemCardContent in an OutlinedCard. The modifier goes to the inner content, not
     * the card, and dMeasure becomes the volume field's hint.
     */
    @Composable
    fun PlanItem(
        modifier: Modifier = Modifier,
        fix: VPlanItem,
        dMeasure: String = "штука",
        onFixClick: (IVFixItem) -> Unit = {},
        onFixChange: (IVFixItem) -> Unit = {},
        onUriClick: (Uri?) -> Unit = {},
        onDiaryClick: (UUID) -> Unit = {}
    ) = OutlinedCard {
        PlanItemCardContent(
            modifier = modifier,
            item = fix,
            changeFix = onFixChange,
            volumeHint = dMeasure,
            saveCurrentItemForFile = onFixClick,
            vSetFullImage = onUriClick,
            nToAssign = onDiaryClick
        )
    }

    /**
     * The count text and its error are remembered without keys, so they take fix.dCount and
     * fix.countError only on first composition. Later changes to fix do not reset them while this
     * item stays composed. The card content reads and writes them as fCount and fCountError.
     */
    @Composable
    fun OrganizationItem(
        modifier: Modifier = Modifier,
        fix: VOrganizationFixItem,
        onFixClick: (IVFixItem) -> Unit = {},
        onFixChange: (IVFixItem) -> Unit = {},
        onOrganizationClick: (VOrganizationFixItem) -> Unit = {},
        onUriClick: (Uri?) -> Unit = {}
    ) {
        val dCount = remember { mutableStateOf(fix.dCount) }
        val dCountError = remember { mutableStateOf(fix.countError) }
        OutlinedCard {
            OrganizationItemCardContent(
                modifier = modifier,
                item = fix,
                saveCurrentItemForFile = onFixClick,
                vSetFullImage = onUriClick,
                changeFix = onFixChange,
                vRemoveOrgItem = onOrganizationClick,
                fCount = dCount,
                fCountError = dCountError
            )
        }
    }

    /**
     * Expansion is stored in the item (isDiaryExpand), not in local state. The toggle hands a copy
     * with the flag flipped to onPlanClick, and the list shows only when the caller sends back an
     * item that is both expanded and checked.
     */
    @Composable
    fun DiaryButtonsAndList(
        modifier: Modifier = Modifier,
        fix: VPlanItem,
        onPlanClick: (VPlanItem) -> Unit = {},
        onDiaryClick: (UUID) -> Unit = {}
    ) {
        val paddingValue = 8.dp
        // The spring animates the column's height as the diary list opens and closes, with little
        // bounce and medium stiffness.
        Column(
            modifier = modifier
                .padding(horizontal = paddingValue)
                .animateContentSize(
                    animationSpec = spring(
                        dampingRatio = Spring.DampingRatioLowBouncy,
                        stiffness = Spring.StiffnessMedium
                    )
                )
                .fillMaxWidth()
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextButton(
                    onClick = { onDiaryClick(fix.planId) },
                    enabled = fix.isChecked
                ) {
                    Text(stringResource(R.string.diaries))
                }
                // Takes all free width in the row, pushing the expand arrow to the far end.
                Spacer(modifier.weight(1f))
                if (fix.isChecked) {
                    IconButton(onClick = { onPlanClick(fix.copy(isDiaryExpand = !fix.isDiaryExpand)) }) {
                        Icon(
                            if (fix.isDiaryExpand) Icons.Default.ArrowDropUp else Icons.Default.ArrowDropDown,
                            fix.dTitle
                        )
                    }
                }
            }
            if (fix.isDiaryExpand && fix.isChecked) {
                // Each assignment is either a TITLE header or an attribute line. An attribute row
                // with a null attr draws nothing.
                fix.assignments.forEach { assignment ->
                    if (assignment.typeHolder == AssignmentHolderType.TITLE) {
                        Text(
                            assignment.medicalAssignment?.assignmentName ?: "",
                            modifier.padding(vertical = paddingValue),
                            style = MaterialTheme.typography.titleMedium
                        )
                    } else {
                        assignment.attr?.let { attr ->
                            val res = fix.results.firstOrNull {
                                it.id == attr.id && it.assignmentId == assignment.assignmentId
                            }?.value ?: "Н/З"
                            // Builds a line such as "- name* : value", where the asterisk appears
                            // only for required attributes and is drawn in red.
                            Text(
                                buildAnnotatedString {
                                    append("- " + attr.name)
                                    if (attr.isRequired)
                                        withStyle(SpanStyle(color = Color.Red)) {
                                            append("*")
                                        }
                                    append(" : $res")
                                },
                                modifier = modifier
                                    .padding(horizontal = paddingValue)
                            )
                        }
                    }
                }

            }
        }

    }

    /**
     * showMenu is local state: the button opens the menu (the button works only for checked items)
     * and onDismissRequest closes it. The same state goes to ButtonPopUpContent so a menu choice
     * can close the menu too.
     */
    @Composable
    fun ButtonPopUp(
        fix: IVFixItem,
        changeFix: (IVFixItem) -> Unit = {}
    ) {
        val showMenu = remember { mutableStateOf(false) }
        Box(contentAlignment = Alignment.TopStart) {
            TextButton(
                onClick = { showMenu.value = true },
                enabled = fix.isChecked
            ) {
                Text(stringResource(R.string.select_result))
            }
            DropdownMenu(
                expanded = showMenu.value,
                onDismissRequest = { showMenu.value = false }
            ) {
                ButtonPopUpContent(
                    changeFix = changeFix,
                    item = fix,
                    fragment = this@FixScheduleFragment,
                    showMenu = showMenu
                )
            }
        }
    }

    /**
     * One FileListItem per uri in fix.files. The LazyRow composes only the visible ones, and items
     * are keyed by position because no key is given.
     */
    @Composable
    fun FileList(fix: IVFixItem, onUriClick: (Uri?) -> Unit = {}, changeFix: (IVFixItem) -> Unit) {
        LazyRow {
            items(fix.files) { uri ->
                FileListItem(
                    uri = uri,
                    item = fix,
                    onUriClick = onUriClick,
                    changeFix = changeFix
                )
            }
        }
    }

    /**
     * The Switch shows the isChecked parameter, so a toggle appears only after the caller
     * recomposes with the copy passed to onChange. The row weights 0.79, 0.01 and 0.2 add up to
     * the full width.
     */
    @Composable
    fun SwitchItem(
        modifier: Modifier = Modifier,
        label: String = "Массаж",
        isChecked: Boolean = false,
        fix: VPlanItem,
        onChange: (VPlanItem) -> Unit = {}
    ) {
        val checked = remember { mutableStateOf(isChecked) }
        Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(label, Modifier.weight(0.79f), fontSize = 20.sp)
            Spacer(Modifier.weight(0.01f))
            Switch(
                checked = isChecked,
                onCheckedChange = { newState ->
                    checked.value = newState
                    onChange(fix.copy(isChecked = newState))
                },
                modifier = Modifier.weight(0.2f)
            )
        }
    }

    /**
     * Local text and error states start from fix once. Each keystroke is filtered by
     * isFormatNumber or isFormatDecimal, and a rejected keystroke changes nothing, so the field
     * keeps its old text. An accepted value updates the text and its error, and a copy of fix with
     * both is sent to onChange. An empty error string means the value is valid.
     */
    @Composable
    fun CountAndVolume(
        modifier: Modifier = Modifier,
        volume: String = "объем",
        fix: VPlanItem,
        onChange: (VPlanItem) -> Unit = {}
    ) {
        val dCount = remember { mutableStateOf(fix.dCount) }
        val dVolume = remember { mutableStateOf(fix.dVolume) }
        val dCountError = remember { mutableStateOf(fix.countError) }
        val dVolumeError = remember { mutableStateOf(fix.volumeError) }
        Row {
            FixField(
                modifier = modifier
                    .weight(1f)
                    .padding(end = 8.dp),
                value = dCount.value,
                label = stringResource(R.string.fix_count),
                enabled = fix.isChecked,
                isError = dCountError.value,
                keyboardType = KeyboardType.Number,
                onValueChange = { value ->
                    if (value.isFormatNumber()) {
                        // Trace: "12" gives 12 and no error; "0" gives 0 and an error; "" gives
                        // null and an error.
                        val count: Int? = if (value.isBlank()) null else value.toInt()
                        dCount.value = value
                        // Blank input and zero are both rejected
                        dCountError.value =
                            if (!value.isBlank() && count != 0) "" else "Введите положительное целое число"

                        // The copy carries the raw text, not the parsed Int, together with the
                        // error just computed.
                        onChange(fix.copy(dCount = dCount.value, countError = dCountError.value))
                    }
                }
            )

            // Editable only when the item is checked and eVolumeEditable is true. The edit icon
            // depends only on eVolumeEditable, so it also shows on an unchecked, disabled field.
            FixField(
                modifier = modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                value = dVolume.value,
                label = volume,
                enabled = fix.isChecked && fix.eVolumeEditable,
                trailingIcon = {
                    if (fix.eVolumeEditable) Icon(Icons.Default.Edit, null)
                },
                isError = dVolumeError.value,
                keyboardType = KeyboardType.Decimal,
                onValueChange = { value ->
                    if (value.isFormatDecimal()) {
                        // The lower bound is built from the string "0.001", which keeps it exactly
                        // 0.001; BigDecimal(0.001) would carry the double's binary expansion.
                        // Trace: "0.001" is valid, while "0.0005", "0" and "" give the error.
                        val decimal: BigDecimal? = if (value.isBlank()) null else BigDecimal(value)
                        dVolume.value = value
                        dVolumeError.value =
                            if (!value.isBlank() && (decimal == null || decimal >= BigDecimal(0.001.toString()))) "" else "Введите положительное число"

                        onChange(fix.copy(dVolume = dVolume.value, volumeError = dVolumeError.value))
                    }
                }
            )
        }
    }

    /**
     * Thin wrapper over ClearOutlineTextField: single line, autocorrect off, no supporting text,
     * with the keyboard type chosen by the caller. The isError string is passed through as
     * isErrorString.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun FixField(
        modifier: Modifier = Modifier,
        value: String = "",
        label: String = "",
        enabled: Boolean = true,
        trailingIcon: (@Composable () -> Unit)? = null,
        leadingIcon: (@Composable () -> Unit)? = null,
        isError: String = "",
        keyboardType: KeyboardType = KeyboardType.Number,
        onValueChange: (String) -> Unit = {}
    ) = ClearOutlineTextField(
        modifier = modifier,
        value = value,
        enabled = enabled,
        label = label,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        keyboardOptions = KeyboardOptions.Default.copy(
            autoCorrectEnabled = false,
            keyboardType = keyboardType
        ),
        singleLine = true,
        isErrorString = isError,
        supportingText = null,
        onValueChange = onValueChange
    )

    /**
     * The dialog's onDismissRequest does nothing, so back presses and outside taps leave it open
     * and only the confirm and dismiss buttons act. message starts from text only once.
     * usePlatformDefaultWidth = false lets fillMaxWidth with the 28dp padding set the width.
     */
    @Composable
    fun SavingDialog(
        @StringRes dMessage: Int = R.string.save_fix,
        text: String = "",
        onDismiss: () -> Unit = {},
        onSave: () -> Unit = {},
        onTextChange: (String) -> Unit = {}
    ) {
        val message = remember { mutableStateOf(text) }
        AlertDialog(
            onDismissRequest = {},
            confirmButton = { SavingDialogConfirm(onSave = onSave) },
            modifier = Modifier
                .padding(28.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            dismissButton = { SavingDialogDismiss(onDismiss = onDismiss) },
            text = { SavingDialogText(onTextChange = onTextChange, dMessage = dMessage, message = message) },
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        )
    }

    /**
     * The base handler runs first, then the cases here; unmatched events are ignored. The activity
     * is cast to GlobalAction for snackbars, so an activity that does not implement it would throw
     * ClassCastException.
     */
    override fun eventHandler(event: EventBase) {
        super.eventHandler(event)
        when (event) {
            is GeoEvent.ToAppSettings -> {
                (requireActivity() as GlobalAction).showSnackBar(
                    getString(R.string.require_permission_background_location),
                    getString(R.string.navigate_to_setting_app),
                    Snackbar.LENGTH_INDEFINITE
                ) { toApplicationSettings() }
            }

            is GeoEvent.ToGeoEnable -> {
                (requireActivity() as GlobalAction).showSnackBar(
                    "Определение геопозиции отключено на устройстве",
                    getString(R.string.navigate_to_setting_app),
                    Snackbar.LENGTH_INDEFINITE
                ) { toGpsSettings() }
            }

            is GeoEvent.RequestPermissionLauncher -> {
                // Fine and coarse location are requested together. The answer comes back through
                // onGotLocationPermissionResult.
                requestLocationPermissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
            }

            is FixScheduleViewModel.Event.SavingSuccess -> {
                // popBackStack is wrapped in runCatching so a navigation failure is logged and
                // does not crash.
                runCatching { navController.popBackStack() }
                    .onFailure { Timber.e(it.stackTraceToString()) }
            }

            is EventBase.Logout -> {
                // Logout is handled by GlobalNavigator, not by this fragment.
                GlobalNavigator.logout()
            }

            is FixScheduleViewModel.Event.SavingAdditionalError -> {
                // The dialog cannot be cancelled, so the only way out is the positive button,
                // which pops the back stack. The screen therefore closes once the user has read
                // the message about the extra error.
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(event.dTitle)
                    .setCancelable(false)
                    .setMessage(event.dMessage)
                    .setPositiveButton("С информацией ознакомлен") { dialog, which ->
                        runCatching {
                            navController.popBackStack()
                        }.onFailure { Timber.e(it.stackTraceToString()) }
                    }
                    .show()
            }

            is FixScheduleViewModel.Event.StartGeo -> {
                // Asks for a geo point directly; this path does not check permissions here.
                viewModel.onGeoPoint()
            }

            else -> {}
        }
    }

    /**
     * Three outcomes. With fine granted, a geo point is requested. With only coarse granted, a
     * snackbar leads to app settings, since fine location is required here. With neither granted,
     * a settings snackbar is shown whose text depends on whether the SDK is Q or higher.
     */
    private fun onGotLocationPermissionResult(permission: Map<String, Boolean>) {
        if (permission[Manifest.permission.ACCESS_FINE_LOCATION] == true ||
            permission[Manifest.permission.ACCESS_COARSE_LOCATION] == true
        ) {
            when {
                permission[Manifest.permission.ACCESS_FINE_LOCATION] != true -> {
                    (requireActivity() as GlobalAction).showSnackBar(
                        getString(R.string.permission_fine_location_denied),
                        getString(R.string.navigate_to_setting_app),
                        Snackbar.LENGTH_INDEFINITE
                    ) { toApplicationSettings() }
                }

                else -> {
                    viewModel.onGeoPoint()
                }
            }
        } else {
            (requireActivity() as GlobalAction).showSnackBar(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    getString(R.string.require_permission_fine)
                } else {
                    getString(R.string.require_permission)
                },
                getString(R.string.navigate_to_setting_app),
                Snackbar.LENGTH_INDEFINITE
            ) { toApplicationSettings() }
        }
    }

    /**
     * Opens this app's details page in system settings. runCatching turns a failure to start the
     * activity into a Result that callers ignore.
     */
    private fun toApplicationSettings() = runCatching {
        startActivityForResult(Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", requireActivity().packageName, null)
        ), 2)
    }

    /**
     * Opens the system location settings. A failure to start it is caught by runCatching in the
     * same way.
     */
    private fun toGpsSettings() = runCatching {
        startActivityForResult(Intent(
            Settings.ACTION_LOCATION_SOURCE_SETTINGS
        ), 4)
    }

    /**
     * galleryAddPicture runs whether or not the photo was taken. Only on success is
     * currentPhotoUri passed on, as a one-item list.
     */
    override fun onGotTakePictureResult(result: Boolean) {
        galleryAddPicture()
        if (result) viewModel.onAddFile(listOf(currentPhotoUri))
    }

    /**
     * Each uri gets persistable access before the whole list goes to the view model. An empty list
     * still calls onAddFile, with nothing in it.
     */
    override fun onSelectDocumentsResult(uriList: List<Uri>) {
        uriList.onEach { uri -> uri.toPersistableUri(contentResolver) }
        viewModel.onAddFile(uriList)
    }

    /**
     * The name is the current local time in the pattern yyyyMMdd_HHmmss plus ".jpg". Because the
     * time goes down to seconds only, two photos taken in the same second get the same name.
     */
    override fun generatePhotoName(): String {
        return OffsetDateTime.now()
            .format(DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss")) + ".jpg"
    }
}
