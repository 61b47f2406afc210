/*
 * Shows citizens' addresses as clustered placemarks on a Yandex MapKit map, inside a Compose
 * screen with a bottom sheet. onCreateView hosts the composable content in a ComposeView, and
 * onViewCreated asks the shared SchedulesViewModel to load citizens for args.id. MapScreen redraws
 * the placemarks whenever uiState.citizenWithPoints or the map view changes, and ties MapKit and
 * map view start and stop to lifecycle events. It also replays eventFlow, which can launch the
 * location permission request. eventHandler turns view-model and geo events into snackbars that
 * open app or location settings, or into starting location updates.
 */
package ru.dorrodor.office.ui.map

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.fragment.navArgs
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason
import com.yandex.mapkit.map.ClusterListener
import com.yandex.mapkit.map.ClusterTapListener
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.map.TextStyle
import com.yandex.mapkit.mapview.MapView
import com.yandex.mapkit.user_location.UserLocationLayer
import com.yandex.runtime.image.ImageProvider
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ru.dorrodor.office.R
import ru.dorrodor.office.data.utils.showSnack
import ru.dorrodor.office.data.utils.showSnackButton
import ru.dorrodor.office.domain.models.citizen.CitizenDetail
import ru.dorrodor.office.ui.base.EventBase
import ru.dorrodor.office.ui.base.geo.GeoEvent
import ru.dorrodor.office.ui.compose.AppTheme
import ru.dorrodor.office.ui.schedule.SchedulesViewModel
import timber.log.Timber

@AndroidEntryPoint
class MapAddressFragment : Hilt_MapAddressFragment<SchedulesViewModel>() {
    /**
     * The view model is scoped to the R.id.app navigation graph, so it is shared with other
     * fragments in that graph and outlives this fragment.
     */
    override val viewModel: SchedulesViewModel by hiltNavGraphViewModels(R.id.app)
    /**
     * args.id is passed as citizenId in onViewCreated, so it selects whose citizens are loaded.
     */
    private val args: MapAddressFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed together with the fragment's view tree lifecycle, not
            // the fragment itself, so it does not outlive the view when the fragment goes to the
            // back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    MapAddressFragmentOnCreateViewContent(this@MapAddressFragment, this)()
                }
            }
        }
    }

    /**
     * Builds the whole map screen from uiState plus callbacks that all default to no-ops, so it
     * can be called with no arguments. The listeners are wrapped in remember, so the instances
     * registered with the map stay the same across recompositions.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun MapScreen(
        modifier: Modifier = Modifier,
        uiState: SchedulesViewModel.ViewState = SchedulesViewModel.ViewState(),
        eventFlow: Flow<EventBase>? = null,
        onMapLoaded: () -> Unit = {},
        onMapTap: () -> Unit = {},
        event: () -> Unit = {},
        onPositionChange: (CameraPosition) -> Unit = {},
        onAddressTap: (CitizenDetail?, Point, Boolean) -> Unit = {_,_,_ ->},
        onUserLocate: (CameraPosition) -> Unit = {},
        onCameraChange: (Boolean) -> Unit = {},
        onNorthClick: () -> Unit = {},
        onNavigateClick: () -> Unit = {},
        onPressedBack: () -> Unit = {},
    ) {
        // The sheet starts expanded, so its content is visible as soon as the screen opens.
        val scaffoldState = rememberBottomSheetScaffoldState(
            bottomSheetState = rememberStandardBottomSheetState(
                initialValue = SheetValue.Expanded,
            )
        )
        // Слушатель координат карты
        val cameraListener = remember {
            // Only camera moves that have finished and were caused by user gestures reach
            // onPositionChange. Moves made by the app are ignored, so moving the camera in
            // response to a position change cannot feed back into this callback.
            CameraListener { _, cameraPosition, cameraUpdateReason, finished ->
                if (finished && cameraUpdateReason == CameraUpdateReason.GESTURES) {
                    onPositionChange(cameraPosition)
                }
            }
        }
        //Вызывается когда пользователь тапнул на кластер
        val clusterTapListener = remember {
            // A cluster tap reports the cluster's position with a null citizen and false. A single
            // placemark tap instead passes the citizen and true, which lets onAddressTap tell the
            // two apart. Returning true marks the tap as handled.
            ClusterTapListener {
                val point = it.appearance.geometry
                onAddressTap(null, point, false)
                true
            }
        }
        //вызывается когда нужно подписать кластер
        val clusterListener = remember {
            ClusterListener {
                it.appearance.run {
                    // The label is the number of placemarks in the cluster; for example, five
                    // grouped addresses show "5" above the icon.
                    setText(it.size.toString(), TextStyle().apply {
                        placement = TextStyle.Placement.TOP
                        size = 12f
                    })
                    setIcon(ImageProvider.fromBitmap(getBitmapFromVectorDrawable(R.drawable.ic_location)))
                }
                // The tap listener is attached to each cluster as it is formed, because clusters
                // are rebuilt as the map changes.
                it.addClusterTapListener(clusterTapListener)
            }
        }
        //Вызывается когда пользователь тапнул на объект
        val listener = remember {
            // userData is set to Pair(citizen, point) in setMarks, and this unchecked cast relies
            // on every tappable object in the collection having been created there.
            MapObjectTapListener { mapObject, _ ->
                val data = mapObject.userData as Pair<CitizenDetail, Point>
                onAddressTap(data.first, data.second, true)
                true
            }
        }
        val mapScreenUserLocationListener = MapScreenUserLocationListener()
        // Holds the MapView once one is stored here. It stays null until then, which is why the
        // lifecycle calls below use ?. and silently skip the map view.
        val mapView = remember {
            mutableStateOf<MapView?>(null)
        }
        val userLayer = remember {
            mutableStateOf<UserLocationLayer?>(null)
        }
        // The effect is keyed on both the points and the map view, so marks are redrawn whether
        // the data arrives before or after the map view is available.
        LaunchedEffect(uiState.citizenWithPoints, mapView.value) {
            setMarksWhenReady(mapView, uiState, clusterListener)
        }


        // onMapLoaded runs when the lifecycle reaches ON_CREATE, before the start handling below.
        LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
            onMapLoaded()
        }
        // MapKit is started before the map view, then onMapTap runs the geo check.
        LifecycleEventEffect(Lifecycle.Event.ON_START) {
            MapKitFactory.getInstance().onStart()
            mapView.value?.onStart()
            onMapTap()
        }
        // ON_STOP mirrors ON_START: MapKit and the map view are stopped first, then event() runs.
        LifecycleEventEffect(Lifecycle.Event.ON_STOP) {
            MapKitFactory.getInstance().onStop()
            mapView.value?.onStop()
            event()
        }
        // Handles three outcomes. If neither fine nor coarse location is granted, the user is
        // prompted to open settings. If only coarse is granted, a snackbar offers the app
        // settings. Otherwise the restart below runs. A key missing from the result map counts as
        // not granted, because of the != true checks.
        val permissionsResultCallback =
            rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { it ->
                if (it[ACCESS_FINE_LOCATION] != true && it[ACCESS_COARSE_LOCATION] != true)
                    showActionToSetting()
                else if (it[ACCESS_FINE_LOCATION] != true)
                    showSnackButton(
                        getString(R.string.permission_fine_location_denied),
                        getString(R.string.navigate_to_setting_app)
                    )
                { toApplicationSettings() }
                else {
                    // Runs only when fine location is granted. MapKit and the map view are stopped
                    // and started again, and onMapTap reruns the geo check, so everything sees the
                    // permission that was just granted.
                    MapKitFactory.getInstance().onStop()
                    mapView.value?.onStop()
                    MapKitFactory.getInstance().onStart()
                    mapView.value?.onStart()
                    onMapTap()
                }
            }
        // The effect runs once, but the collection is launched in the view lifecycle scope, so it
        // belongs to that scope rather than to this effect. repeatEvents receives the inner
        // coroutine's scope along with the permission launcher.
        LaunchedEffect(Unit) {
            viewLifecycleOwner.lifecycleScope.launch {
                repeatEvents(eventFlow, this, permissionsResultCallback)
            }
        }

        // The map content gets the scaffold's inner padding, so it does not draw under the top
        // bar.
        BottomSheetScaffold(
            sheetContent = {
                MapScreenBottomSheetContent(modifier, uiState, onNavigateClick, scaffoldState)
            },
            scaffoldState = scaffoldState,
            topBar = {
                mapTopBar(
                    uiState,
                    onPressedBack
                )
            },
            content = {
                mapContent(
                    modifier.padding(it),
                    listener,
                    cameraListener,
                    mapScreenUserLocationListener,
                    uiState,
                    onCameraChange,
                    onNorthClick,
                    onUserLocate,
                    mapView,
                    userLayer
                )
            },
        )
    }

    /**
     * Stacks four flat floating buttons: zoom in, zoom out, the user's location and north reset.
     * The zoom buttons pass true for in and false for out to a single onZoom callback.
     */
    @Composable
    fun MapButtons(
        modifier: Modifier = Modifier,
        onResetClick: () -> Unit = {},
        onZoom: (Boolean) -> Unit = {},
        onMyLocationClick: () -> Unit = {},
    ) {


        // Zero elevation and a container that is 70% opaque let the map show through the buttons.
        val elevation = FloatingActionButtonDefaults.elevation(0.dp)
        val containerColor =
            FloatingActionButtonDefaults.containerColor.copy(alpha = 0.7f)
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {

            FloatingActionButton(
                modifier = Modifier,
                onClick = { onZoom(true) },
                containerColor = containerColor,
                elevation = elevation
            ) {
                Icon(painterResource(R.drawable.ic_map_zoom_in), stringResource(R.string.map_zoom_in))
            }

            FloatingActionButton(
                modifier = Modifier,
                onClick = { onZoom(false) },
                containerColor = containerColor,
                elevation = elevation
            ) {
                Icon(painterResource(R.drawable.ic_map_zoom_out), stringResource(R.string.map_zoom_out))
            }

            FloatingActionButton(
                modifier = Modifier,
                onClick = { onMyLocationClick() },
                containerColor = containerColor,
                elevation = elevation
            ) {
                Icon(painterResource(R.drawable.ic_map_user_location), stringResource(R.string.map_user_location))
            }
            FloatingActionButton(
                modifier = Modifier,
                onClick = { onResetClick() },
                containerColor = containerColor,
                elevation = elevation
            ) {
                Icon(painterResource(R.drawable.ic_map_north), stringResource(R.string.map_north))
            }
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts once the view exists, so the results reach a screen that is already
        // collecting uiState.
        viewModel.loadCitizensPerDate(citizenId = args.id)
    }


    /**
     * The base class handles the event first, and this method then adds handling for the
     * map-specific events. Any event not listed falls into the empty else branch and is ignored
     * here.
     */
    override fun eventHandler(event: EventBase) {
        super.eventHandler(event)
        when (event) {
            is SchedulesViewModel.Event.ErrorAddress ->
                showSnack("Не все координаты определены ${event.types}")

            is GeoEvent.ToAppSettings  -> showSnackButton(
                message = getString(R.string.require_permission_background_location),
                buttonText = getString(R.string.navigate_to_setting_app)
            ) {
                // If opening the settings screen throws, for example because no activity handles
                // the intent, the error is logged instead of crashing.
                runCatching {
                    toApplicationSettings()
                }.onFailure { Timber.e(it.stackTraceToString()) }
            }

            is GeoEvent.ToGeoEnable -> showSnackButton(
                message = "Определение геопозиции отключено на устройстве",
                buttonText = getString(R.string.navigate_to_setting_app)
            ) {
                runCatching {
                    toGpsSettings()
                }.onFailure { Timber.e(it.stackTraceToString()) }
            }

            is GeoEvent.StartMapService -> {
                // Location updates are started only when this event arrives, not when the screen
                // opens.
                viewModel.subscribeLocationUpdates()
            }
            else -> {

            }
        }
    }

    /**
     * Renders a drawable resource into an ARGB_8888 bitmap at its intrinsic size, because
     * ImageProvider.fromBitmap takes a bitmap rather than a vector drawable. The resource must
     * exist, since the call uses !!, and it must have a positive intrinsic width and height, which
     * Bitmap.createBitmap requires.
     */
    private fun getBitmapFromVectorDrawable(drawableId: Int): Bitmap {
        val drawable = AppCompatResources.getDrawable(requireContext(), drawableId)

        val bitmap = Bitmap.createBitmap(
            drawable!!.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // The bounds cover the whole canvas, so the drawable fills the bitmap exactly.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Replaces everything on the map. It clears all map objects, including the previous cluster
     * collection, and creates a new clustered collection. Each entry becomes a placemark with the
     * citizen's name as its label. For an empty map, only the clear and the new empty collection
     * happen.
     */
    internal fun Map<CitizenDetail, Point>.setMarks(
        mapView: MapView,
        clusterListener: ClusterListener,
    ) {

        mapView.map.mapObjects.clear()
        val collection = mapView.map.mapObjects.addClusterizedPlacemarkCollection(clusterListener)
        if (values.toList().isNotEmpty()) {
            mutableListOf<PlacemarkMapObject>().apply {
                this@setMarks.entries.forEach {
                    // A fresh bitmap is rendered for every placemark; the icon is not reused
                    // across entries.
                    this += collection.addPlacemark(
                        it.value,
                        ImageProvider.fromBitmap(getBitmapFromVectorDrawable(R.drawable.baseline_person_pin_24)),
                        IconStyle()
                    ).apply {
                        this.setText(it.key.name, TextStyle().apply {
                            placement = TextStyle.Placement.TOP
                            size = 12f
                        })
                        // The stored citizen-and-point pair is what the tap listener in MapScreen
                        // reads back.
                        this.userData = Pair(it.key, it.value)
                    }
                }

            }.also {
                // Clustering is requested only after all placemarks have been added, with cluster
                // radius 60 and minimum zoom 15.
                collection.clusterPlacemarks(60.0, 15)
            }
        }
    }


    private fun toApplicationSettings() {
        // The package URI opens this app's own details page; the request code is 2.
        Intent(ACTION_APPLICATION_DETAILS_SETTINGS).let { intent ->
            intent.data = Uri.fromParts("package", requireActivity().packageName, null)
            startActivityForResult(intent, 2)
        }
    }

    private fun toGpsSettings() {
        // Opens the device location source settings with request code 4.
        startActivityForResult(
            Intent(ACTION_LOCATION_SOURCE_SETTINGS),
            4
        )
    }

    /**
     * Shows a snackbar with a button to the app settings. A caller-supplied text wins; otherwise
     * the message is require_permission_fine on Android 10 (API 29) and above, and
     * require_permission below that.
     */
    private fun showActionToSetting(text: String? = null) {
        showSnackButton(
            message = text ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                getString(R.string.require_permission_fine) else getString(R.string.require_permission),
            buttonText = getString(R.string.navigate_to_setting_app)
        ) {
            toApplicationSettings()
        }
    }
}
