/*
 * Hosts the app's navigation graph inside a drawer layout and serves as the app-wide GlobalAction
 * handler for fragments and other callers. onCreate wires the drawer menu, header views and
 * offline card to the NavController, then collects the view model's uiState while resumed and its
 * eventFlow while created. updateView renders each state: header texts, the expand toggle, menu
 * item visibility, drawer locking, the loader and the night mode. eventHandler turns one-off
 * events into snackbars, navigation, activity launches and start or stop commands for
 * GeoTrackingService. The activity registers itself with GlobalNavigator in onStart and
 * unregisters in onStop.
 */
package ru.dorrodor.office.ui.main

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.dorrodor.office.R
import ru.dorrodor.office.data.di.GlobalNavigator
import ru.dorrodor.office.databinding.ActivityMainBinding
import ru.dorrodor.office.domain.GlobalAction
import ru.dorrodor.office.domain.models.BuildAppInfo
import ru.dorrodor.office.ui.base.EventBase
import ru.dorrodor.office.ui.base.NetworkStatus
import ru.dorrodor.office.ui.base.geo.GeoEvent
import ru.dorrodor.office.ui.setting.Theme
import timber.log.Timber

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), GlobalAction {

    private lateinit var binding: ActivityMainBinding
    private lateinit var navController: NavController
    private lateinit var navHostFragment: NavHostFragment
    val viewModel: MainViewModel by viewModels()
    private lateinit var textName: TextView
    private lateinit var textPosition: TextView
    private lateinit var textOffice: TextView
    private lateinit var textTitlePosition: TextView
    private lateinit var textTitleOffice: TextView
    private lateinit var imageButton: ImageView
    /**
     * Destinations where the drawer is unlocked in updateView and where the toolbar set up by
     * registerToolbarWithNavigation shows the drawer toggle instead of an up arrow.
     */
    private val topLevelDestinations = setOf(
        R.id.schedules,
        R.id.citizens,
        R.id.settings,
        R.id.search,
        R.id.offline,
        R.id.medicine,
        R.id.logout
    )
    /**
     * Holds only the latest snackbar from showInfoSnack or showSnackBar, so a replaced one is no
     * longer reachable for the dismiss calls on destination change, menu selection or
     * NetworkStatus.Ok.
     */
    private var infoSnack: Snackbar? = null

    @Inject
    lateinit var buildAppInfo: BuildAppInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // Replaces the launching intent with an empty one, so later reads of intent in this
        // activity see no action or extras.
        intent = Intent()
        enableEdgeToEdge()
        binding = ActivityMainBinding.inflate(layoutInflater)
        // The update check runs only in non-debug builds and only on first creation, not when the
        // activity is recreated with saved state, for example after rotation.
        if (!buildAppInfo.debug && savedInstanceState == null) {
            viewModel.updateApp()
        }
        setContentView(binding.root)
        // With edge-to-edge drawing, the offline card gets left, bottom and right margins equal to
        // the system bar insets so it stays clear of the navigation bar; returning CONSUMED stops
        // the insets from reaching its children.
        ViewCompat.setOnApplyWindowInsetsListener(binding.offlineCard) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                leftMargin = insets.left
                bottomMargin = insets.bottom
                rightMargin = insets.right
            }
            WindowInsetsCompat.CONSUMED
        }

        navHostFragment = binding.navHostFragment.getFragment()
        navController = navHostFragment.navController

        binding.navView.setupWithNavController(navController)

        // Every destination change clears the current info snackbar and reports the new
        // destination id to the view model.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            infoSnack?.dismiss()
            viewModel.setCurrentDestinationId(destination.id)
        }

        // Replaces the selection listener installed by setupWithNavController; popUpTo with the
        // selected id and inclusive true removes an existing copy of that destination before
        // pushing it again, so reselecting an item does not stack duplicates. A failed navigation
        // is only logged, and the drawer still closes.
        binding.navView.setNavigationItemSelectedListener { item ->
            runCatching {
                navController.navigate(
                    resId = item.itemId,
                    args = null,
                    navOptions = NavOptions.Builder().setPopUpTo(item.itemId, true).build()
                )
            }.onFailure { error -> Timber.e(error.stackTraceToString()) }
            binding.drawerLayout.close()
            infoSnack?.dismiss()
            true
        }

        // Each lookup uses !! so a header layout missing one of these ids fails at startup rather
        // than later in updateView.
        val header = binding.navView.getHeaderView(0)
        textName = header.findViewById(R.id.name)!!
        textPosition = header.findViewById(R.id.position)!!
        textOffice = header.findViewById(R.id.text_office)!!
        textTitlePosition = header.findViewById(R.id.text_title_position)!!
        textTitleOffice = header.findViewById(R.id.text_title_office)!!
        imageButton = header.findViewById(R.id.image_expand)!!
        imageButton.setOnClickListener { viewModel.setExpand() }

        binding.offlineCard.setOnClickListener {
            runCatching { navController.navigate(R.id.offline) }
                .onFailure { error -> Timber.e(error.stackTraceToString()) }
        }

        // State is rendered only while resumed; collection restarts on each resume and stops on
        // pause. Events are collected from CREATED, so they are handled while the activity is
        // stopped but not yet destroyed.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiState.collect { updateView(it) }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.eventFlow.collect { eventHandler(it) }
            }
        }
    }

    /**
     * The when is a statement, so any event type not matched here is ignored.
     */
    private fun eventHandler(eventBase: EventBase) {
        when (eventBase) {
            is MainViewModel.Event.NetStatus -> {
                when (eventBase.status) {
                    is NetworkStatus.Ok -> infoSnack?.dismiss()
                    is NetworkStatus.NoConnected -> showInfoSnack(R.string.no_internet)
                    is NetworkStatus.Vpn -> showInfoSnack(R.string.attention_vpn)
                }
            }

            is MainViewModel.Event.Logout -> {
                // The geo service is stopped before navigating to the start screen; if either step
                // throws, the error is logged, and a throw while stopping skips the navigation.
                runCatching {
                    unSubscribeToLocationUpdates()
                    navController.navigate(R.id.start)
                }.onFailure { error ->
                    Timber.e(error.stackTraceToString())
                }
            }

            is GeoEvent.StartGeoService -> subscribeToLocationUpdates()
            is MainViewModel.Event.GeoConditionFailure -> {
                Snackbar.make(binding.root, "Для геотрекинга соблюдены не все условия.", Snackbar.LENGTH_LONG).show()
                unSubscribeToLocationUpdates()
            }

            is EventBase.RedirectTo -> {
                // A failure to launch the intent, for example when no activity can handle it, is
                // logged instead of crashing.
                runCatching { startActivity(eventBase.intent) }
                    .onFailure { error -> Timber.e(error.stackTraceToString()) }
            }
        }
    }

    /**
     * Menu items and header texts change only when the state carries a user; with a null user they
     * keep their previous values.
     */
    private fun updateView(state: MainViewModel.ViewState) {
        state.user?.let { user ->
            textName.text = user.fullName
            textPosition.text = user.position
            textOffice.text = user.office
            binding.navView.menu.findItem(R.id.schedules).isVisible = state.isScheduleVisible
            // Citizens stays hidden in offline mode even when the user has access.
            binding.navView.menu.findItem(R.id.citizens).isVisible =
                user.hasAccessToCitizens && !state.isOfflineMode
            binding.navView.menu.findItem(R.id.search).isVisible = state.isActsVisible
            binding.navView.menu.findItem(R.id.medicine).isVisible = state.isMedicineVisible
            binding.navView.menu.findItem(R.id.offline).isVisible = state.isOfflineVisible
        }
        // Each detail row and its title are shown only when expanded and the value is not blank; a
        // null user hides all four.
        textPosition.isVisible = state.isExpand && !state.user?.position.isNullOrBlank()
        textOffice.isVisible = state.isExpand && !state.user?.office.isNullOrBlank()
        textTitlePosition.isVisible = state.isExpand && !state.user?.position.isNullOrBlank()
        textTitleOffice.isVisible = state.isExpand && !state.user?.office.isNullOrBlank()
        imageButton.setImageResource(
            if (!state.isExpand) R.drawable.baseline_keyboard_arrow_down_24
            else R.drawable.baseline_keyboard_arrow_up_24
        )

        // The offline card shows in offline mode on every screen except the offline screen itself.
        // Off top-level destinations the drawer is locked closed, so a swipe cannot open it on
        // nested screens.
        state.run {
            binding.offlineCard.isVisible =
                isOfflineMode && currentDestinationId != R.id.offline
            if (currentDestinationId in topLevelDestinations) {
                binding.drawerLayout.requestDisallowInterceptTouchEvent(false)
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            } else {
                binding.drawerLayout.requestDisallowInterceptTouchEvent(true)
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }
        }

        with(state) {
            // The loader and the nav host are mutually exclusive: while isLoad is true only the
            // loader is visible.
            binding.navHostFragment.isVisible = !isLoad
            binding.loader.isVisible = isLoad
            setTheme(theme)
        }
    }

    /**
     * The indefinite snackbar stays until its action is tapped or it is dismissed elsewhere; the
     * empty action only provides a button that closes it. The previous snackbar is not dismissed
     * before being replaced.
     */
    private fun showInfoSnack(string: Int) {
        infoSnack = Snackbar.make(binding.root, getString(string), Snackbar.LENGTH_INDEFINITE)
            .setAction("Понятно") {}
            .setTextMaxLines(10)
        infoSnack?.show()
    }

    /**
     * Maps the stored theme to an AppCompat night mode and applies it app-wide; a null theme falls
     * to MODE_NIGHT_UNSPECIFIED.
     */
    private fun setTheme(theme: Theme?) {
        when (theme) {
            Theme.Battery -> AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
            Theme.Dark -> AppCompatDelegate.MODE_NIGHT_YES
            Theme.Light -> AppCompatDelegate.MODE_NIGHT_NO
            Theme.System -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            else -> AppCompatDelegate.MODE_NIGHT_UNSPECIFIED
        }.run(AppCompatDelegate::setDefaultNightMode)
    }

    override fun onStart() {
        super.onStart()
        GlobalNavigator.registerHandler(this)
    }

    override fun onStop() {
        GlobalNavigator.unregisterHandler()
        super.onStop()
    }

    /**
     * Back closes an open drawer first and only otherwise goes back.
     */
    override fun onBackPressed() {
        val drawerLayout = binding.drawerLayout
        if (drawerLayout.isOpen) drawerLayout.close() else super.onBackPressed()
    }

    override fun openDrawer() {
        binding.drawerLayout.open()
    }

    /**
     * Fragments pass their own toolbar here; the configuration ties the toolbar's navigation icon
     * to the drawer on top-level destinations.
     */
    override fun registerToolbarWithNavigation(toolbar: Toolbar) {
        NavigationUI.setupWithNavController(
            toolbar,
            navController,
            AppBarConfiguration.Builder(topLevelDestinations)
                .setOpenableLayout(binding.drawerLayout)
                .build()
        )
    }

    override fun logout(isUserForced: Boolean) {
        viewModel.logout(isUserForced)
    }

    /**
     * Start and stop send the same explicit intent to GeoTrackingService through startService,
     * differing only in the action string.
     */
    override fun subscribeToLocationUpdates() {
        Intent(this,GeoTrackingService::class.java).apply {
            action = "start"
        }.also {
            startService(it)
        }
    }

    override fun unSubscribeToLocationUpdates() {
        Intent(this,GeoTrackingService::class.java).apply {
            action = "stop"
        }.also {
            startService(it)
        }

    }

    /**
     * Navigation requested through GlobalAction never throws to the caller; failures are logged
     * and the call returns.
     */
    override fun navigate(resId: Int, args: Bundle?, navOptions: NavOptions?) {
        runCatching {
            navController.navigate(resId, args, navOptions)
        }.onFailure { error ->
            Timber.e(error.stackTraceToString())
        }
    }

    override fun showSnackBar(
        message: String, buttonText: String?, length: Int, onAction: () -> Unit
    ) {
        // Assigning infoSnack here means later destination changes and network-ok events also
        // dismiss this snackbar.
        infoSnack = Snackbar.make(binding.root, message, length)
        // An action is added only for a non-blank button text. The snackbar is shown for the
        // requested length.
        if (!buttonText.isNullOrBlank())
            infoSnack!!.setAction(buttonText) { onAction() }.setTextMaxLines(10)
        infoSnack!!.show()
    }

    /**
     * The message may be a string resource id or a String; for any other type the cast fails with
     * a ClassCastException. The positive button passes the resolved text and desc to
     * intentSendEmail, and the negative one only closes the dialog.
     */
    override fun <T> showErrorDialog(message: T, desc: String?, isBack: Boolean) {
        val msg = when (message) {
            is Int -> getString(message)
            else -> message as String?
        }
        MaterialAlertDialogBuilder(this)
            .setMessage(msg)
            .setPositiveButton("Отправить отчет об ошибке") { _, _ ->
                viewModel.intentSendEmail(msg, desc)
            }
            .setNegativeButton("Отмена") { _, _ -> }
            .show()
    }

    override fun reInitService() {
        viewModel.reInitGeoTracking()
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
    }

}
