/*
 * Shows the settings screen with Compose inside a fragment view and turns geolocation events into
 * snackbars that lead to system settings screens. The view model comes from the activity scope, so
 * its state and geo logic are shared with whatever else in that activity uses it. Events reach
 * eventHandler. Most of them first stop location updates through the activity cast to
 * GlobalAction, then offer a snackbar button that opens a settings screen with
 * startActivityForResult. The permission result and any return from those screens both go back to
 * viewModel.onGeoTrack for a fresh check.
 */
package ru.dorrodor.office.ui.setting

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.window.Dialog
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.dorrodor.components.compose.ContentWithIcon
import ru.dorrodor.office.R
import ru.dorrodor.office.data.utils.showSnack
import ru.dorrodor.office.data.utils.showSnackButton
import ru.dorrodor.office.domain.GlobalAction
import ru.dorrodor.office.ui.base.EventBase
import ru.dorrodor.office.ui.base.geo.GeoEvent
import ru.dorrodor.office.ui.compose.AppTheme
import timber.log.Timber

/**
 * Settings fragment. Its activity must implement GlobalAction, because every geo branch of
 * eventHandler except Message casts requireActivity() to it.
 */
@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment<SettingViewModel>() {

    companion object {
        // request codes for the system settings screens
        private const val TURN_GEO_PERMISSION = 2
        private const val TURN_POWER_MODE = 3
        private const val TURN_GPS = 4
    }

    /**
     * activityViewModels returns the instance held by the hosting activity, so this fragment and
     * any other fragment of the same activity see the same state.
     */
    override val viewModel: SettingViewModel by activityViewModels()

    // location
    private val requestLocationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ::onGotLocationPermissionResult)


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal to the view tree lifecycle, which for a fragment is the view's
            // lifecycle. The composition is released when the view is destroyed, for example on
            // the back stack, even though the fragment itself survives.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AppTheme {
                    SettingsContent(this@SettingsFragment, this)
                }
            }
        }
    }

    /**
     * Every parameter has a default, so it can be called with no arguments. The three callbacks
     * serve the theme list, the zone switch and the geo switch in that order, and onBack goes only
     * to the top bar.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun SettingsScreen(
        modifier: Modifier = Modifier,
        state: SettingViewModel.ViewState = SettingViewModel.ViewState(),
        onFirstItem: (IMenuItem) -> Unit = {},
        onSecondItem: (IMenuItem) -> Unit = {},
        onThirdItem: (IMenuItem) -> Unit = {},
        onBack: () -> Unit = {}
    ) {
        val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
        Scaffold(
            topBar = {
                SettingsTopBar(scrollBehavior, onBack)
            }
        ) {
            // The trailing lambda's argument is the Scaffold's inner padding. Passing it on keeps
            // the first row from being drawn under the top bar.
            SettingsScreenBody(
                modifier,
                state,
                onFirstItem,
                onSecondItem,
                onThirdItem,
                it
            )
        }
    }

    @Composable
    private fun SettingsScreenBody(
        modifier: Modifier,
        state: SettingViewModel.ViewState,
        onFirstItem: (IMenuItem) -> Unit,
        onSecondItem: (IMenuItem) -> Unit,
        onThirdItem: (IMenuItem) -> Unit,
        padding: PaddingValues,
    ) {
        // Padding is applied before verticalScroll, so it stays outside the scrolling area while
        // the rows scroll inside it.
        Column(
            modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
        ) {
            // The theme row is always shown. Its options are every entry of Theme, so each Theme
            // value must also be an IMenuItem.
            ListMenuItem(
                text = stringResource(Theme.title),
                item = state.settings.theme,
                icon = Theme.iconId,
                list = Theme.entries,
                onSelect = onFirstItem,
            )
            // The zone switch appears only when vZoneExtended is true. Its on/off value comes from
            // the saved settings, not from that flag.
            if (state.vZoneExtended) SwitchMenuItem(
                text = stringResource(BoolItem.zoneTitleId),
                icon = BoolItem.zoneIconId,
                item = state.settings.isZoneExtended,
                onChange = onSecondItem,
            )
            // The geo switch appears only when isUseGeoLocation is true. Toggling it only reports
            // the new value through onThirdItem.
            if (state.isUseGeoLocation) SwitchMenuItem(
                text = stringResource(BoolItem.geoTitleId),
                icon = BoolItem.geoIconId,
                item = state.settings.isGeo,
                onChange = onThirdItem,
            )
            // Read-only row that shows the version string as its sub text. It has no click
            // handler.
            BaseMenuItem(
                text = stringResource(Label.titleId),
                subText = state.version,
                icon = Label.iconId,
            )
        }
    }


    /**
     * Plain icon-and-text row with no interaction. The modifier reaches only the text content, not
     * the row.
     */
    @Composable
    private fun BaseMenuItem(
        modifier: Modifier = Modifier,
        text: String = "qwer",
        subText: String = "qwerqwer",
        icon: Int = R.drawable.ic_baseline_arrow_back_24,
    ) {
        ContentWithIcon(
            icon = { BaseMenuItemIcon(icon, text) },
            content = { BaseMenuItemContent(modifier, text, subText) }
        )
    }

    @Composable
    private fun SwitchMenuItem(
        modifier: Modifier = Modifier,
        text: String = "qwer",
        icon: Int = R.drawable.ic_baseline_arrow_back_24,
        item: BoolItem = BoolItem.On,
        onChange: (BoolItem) -> Unit = {},
    ) {
        // Only BoolItem.On counts as checked. Any other value is shown as off.
        val checked = item == BoolItem.On
        // The toggleable modifier covers the whole row, so a tap anywhere flips it. For example,
        // item On gives checked true, and a tap delivers false, so onChange(Off) is called. The
        // row keeps no state of its own, and the switch changes only when the caller passes a new
        // item.
        ContentWithIcon(
            Modifier
                .toggleable(
                    value = checked,
                    role = Role.Switch,
                    onValueChange = {
                        onChange(if (it) BoolItem.On else BoolItem.Off)
                    }
                ),
            icon = { SwitchMenuItemIcon(icon, text) },
            endIcon = { SwitchMenuItemSwitch(item) },
            content = { SwitchMenuItemContent(modifier, text, item) },
        )
    }

    @Composable
    private fun ListMenuItem(
        modifier: Modifier = Modifier,
        text: String = "qwer",
        item: IMenuItem = Theme.System,
        icon: Int = R.drawable.ic_baseline_arrow_back_24,
        list: List<IMenuItem> = emptyList(),
        onSelect: (IMenuItem) -> Unit = {},
    ) {
        // rememberSaveable keeps the dialog open across configuration changes and activity
        // recreation. A plain remember would close it.
        val openDialog = rememberSaveable { mutableStateOf(false) }
        if (openDialog.value) {
            // Dismissing from outside the dialog or with back only resets the flag. The selection
            // callback and the flag are passed to the dialog content.
            Dialog(
                onDismissRequest = { openDialog.value = false }
            ) {
                ListMenuItemDialog(modifier, text, list, item, onSelect, openDialog)
            }
        }

        // Clicking the row only opens the dialog. A theme choice reaches onSelect solely through
        // the dialog.
        ContentWithIcon(
            modifier.clickable { openDialog.value = true },
            icon = { ListMenuItemIcon(icon, text) },
            content = { ListMenuItemContent(modifier, text, item) },
        )
    }

    /**
     * Every branch except Message, StartGeoService and RequestPermissionLauncher ends in a
     * snackbar. Only StartGeoService turns location updates on.
     */
    override fun eventHandler(event: EventBase) {
        when (event) {
            is GeoEvent.ToAppSettings -> {
                (requireActivity() as GlobalAction).unSubscribeToLocationUpdates()
                // Called without text, so the message is chosen by API level inside
                // showActionToSetting.
                showActionToSetting()
            }
            is GeoEvent.RequestPermissionLauncher -> {
                (requireActivity() as GlobalAction).unSubscribeToLocationUpdates()
                // Asks for fine and coarse location in one request. The map of results goes to
                // onGotLocationPermissionResult.
                requestLocationPermissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
            }
            is GeoEvent.ToPowerMode -> {
                (requireActivity() as GlobalAction).unSubscribeToLocationUpdates()
                // runCatching catches any Throwable from starting the settings activity, such as
                // when no activity handles the intent, and only logs its stack trace.
                showSnackButton(
                    getString(R.string.require_off_power_save),
                    getString(R.string.navigate_to_setting_app)
                ) {
                    runCatching {
                        toPowerModeSettings()
                    }.onFailure { Timber.e(it.stackTraceToString()) }
                }
            }
            is GeoEvent.ToGeoEnable -> {
                (requireActivity() as GlobalAction).unSubscribeToLocationUpdates()
                // The action opens the device location source settings. A failure to start it is
                // logged the same way as above.
                showSnackButton(
                    "Определение геопозиции отключено на устройстве",
                    getString(R.string.navigate_to_setting_app)
                ) {
                    runCatching {
                        toGpsSettings()
                    }.onFailure { Timber.e(it.stackTraceToString()) }
                }
            }
            is GeoEvent.MessageWithIntentAction<*> -> {
                (requireActivity() as GlobalAction).unSubscribeToLocationUpdates()
                // The intent comes from the event. Its result reuses the TURN_POWER_MODE code, and
                // onActivityResult does not tell codes apart anyway.
                showSnackButton(
                    event.message,
                    getString(R.string.navigate_to_setting_app)
                ) {
                    runCatching { startActivityForResult(event.intent, TURN_POWER_MODE) }
                        .onFailure { Timber.e(it.stackTraceToString()) }
                }
            }
            is GeoEvent.Message -> {
                // Plain message with no action. Location updates are left as they were.
                showSnack(event.message)
            }
            is GeoEvent.StartGeoService -> (requireActivity() as GlobalAction).subscribeToLocationUpdates()
            is GeoEvent.StopGeoService -> (requireActivity() as GlobalAction).unSubscribeToLocationUpdates()
        }
    }

    /**
     * A key missing from the map counts as not granted. An empty result map, which a cancelled
     * request can produce, therefore takes the first branch.
     */
    private fun onGotLocationPermissionResult(result: Map<String, Boolean>) {
        // neither fine nor coarse location was granted
        val fineLocationNotGranted =
            result[Manifest.permission.ACCESS_FINE_LOCATION] != true &&
                    result[Manifest.permission.ACCESS_COARSE_LOCATION] != true
        // The order of the branches matters. The second branch is reached only when coarse was
        // granted and fine was not, for example {fine=false, coarse=true}. Only a fine grant
        // starts tracking again.
        when {
            fineLocationNotGranted -> {
                showActionToSetting()
            }
            result[Manifest.permission.ACCESS_FINE_LOCATION] != true -> {
                showSnackButton(
                    getString(R.string.permission_fine_location_denied),
                    getString(R.string.navigate_to_setting_app)
                ) {
                    toApplicationSettings()
                }
            }
            else -> {
                viewModel.onGeoTrack()
            }
        }
    }

    /**
     * Show snack about the need to grant the location permission from the system settings screen
     */
    private fun showActionToSetting(
        text: String? = null,
    ) {
        // Checks run from the newest API down. API 33 and up gets the _s text, API 29 to 32 gets
        // the background text, and older versions get the plain location text. For example, SDK 31
        // fails the first test and passes the second.
        val message = text ?: when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                getString(R.string.require_permission_background_location_s)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                getString(R.string.require_permission_background_location)
            }
            else -> {
                getString(R.string.require_permission_location)
            }
        }
        showSnackButton(
            message, getString(R.string.navigate_to_setting_app)
        ) { toApplicationSettings() }
    }

    /**
     * Open self permission settings screen
     */
    private fun toApplicationSettings() {
        // Builds the URI package:<own package name>, which opens this app's own details page with
        // its permission settings.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", requireActivity().packageName, null)
        }
        startActivityForResult(intent, TURN_GEO_PERMISSION)
    }

    /**
     * Open power mode settings screen
     */
    private fun toPowerModeSettings() {
        // Opens the battery saver screen. Returning from it triggers onActivityResult.
        startActivityForResult(
            Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS),
            TURN_POWER_MODE
        )
    }

    /**
     * Open gps settings screen
     */
    private fun toGpsSettings() {
        // Opens the device location source settings. Returning from it triggers onActivityResult.
        startActivityForResult(
            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
            TURN_GPS
        )
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // requestCode and resultCode are ignored. Coming back from any of the three screens, even
        // with nothing changed, runs onGeoTrack again.
        super.onActivityResult(requestCode, resultCode, data)
        // recheck geo tracking after returning from a settings screen
        viewModel.onGeoTrack()
    }

    override fun onStop() {
        super.onStop()
    }
}
