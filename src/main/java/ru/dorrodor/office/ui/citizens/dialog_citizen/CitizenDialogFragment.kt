/*
 * Shows one citizen's details in a dialog built with Jetpack Compose inside a ComposeView, drawing
 * everything from the view model's uiState flow. When the state is not in error, a scrolling list
 * shows the name, address, birth date, optional phones, identity, SNILS, disability and the list
 * of services; when it is, only a retry button is shown. Retry calls the view model's init, and
 * tapping the address calls tryNavigateToMap. eventHandler reacts to a NavigateToMap event by
 * navigating to the map with the id from the navigation arguments.
 */
package ru.dorrodor.office.ui.citizens.dialog_citizen

import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import ru.dorrodor.office.R
import ru.dorrodor.office.ui.base.EventBase
import ru.dorrodor.office.ui.base.geo.BaseMapViewModel
import ru.dorrodor.office.ui.compose.AppTheme
import ru.dorrodor.office.ui.compose.IconText
import ru.dorrodor.office.ui.compose.LoaderButton
import timber.log.Timber

@AndroidEntryPoint
class CitizenDialogFragment : Hilt_CitizenDialogFragment<CitizenDialogViewModel>() {
    /**
     * Scoped to this fragment; eventHandler in the base class receives events through this
     * property.
     */
    override val viewModel: CitizenDialogViewModel by viewModels()

    /**
     * Holds the navigation arguments; only id is read, and only when navigating to the map.
     */
    private val args: CitizenDialogFragmentArgs by navArgs()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, so the
            // UI is torn down along with the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Looked up by type within the composition, and shadows the fragment property
                // inside setContent.
                val viewModel = viewModel<CitizenDialogViewModel>()
                // Collection pauses while the lifecycle is below STARTED, so no state is collected
                // while the dialog is not visible.
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()
                // Wires the screen's callbacks to the view model: vGetCitizen is the retry action,
                // and nToMap is the address tap.
                CitizenScreen(vGetCitizen = {
                    viewModel.init()
                }, s = uiState,
                    nToMap = {
                        viewModel.tryNavigateToMap()
                    })
            }
        }
    }

    @Composable
    fun CitizenScreen(
        modifier: Modifier = Modifier, vGetCitizen:
        () -> Unit = {},
        s: CitizenDialogViewModel.ViewState = CitizenDialogViewModel.ViewState(),
        nToMap: () -> Unit = {}
    ) {

        // The parameter defaults let the screen be built with no arguments, with an empty
        // ViewState and no-op callbacks.
        AppTheme {
            Surface(
                modifier = modifier
                    .wrapContentSize()
                    .nestedScroll(rememberNestedScrollInteropConnection()),

                ) {
                // This check and the one below are opposites, so exactly one of the list and the
                // retry button is shown.
                if (!s.isError) {
                    LazyColumn(
                        modifier = modifier
                            .wrapContentSize()
                            .animateContentSize()
                            .padding(16.dp)
                            .testTag("l"), verticalArrangement = Arrangement.spacedBy(
                            8.dp
                        )
                    ) {
                        item {
                            IconText(
                                text = s.title,
                                startImage = R.drawable.ic_baseline_account_box_24,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.titleLarge,
                            )
                        }
                        item {
                            IconText(
                                text = s.address,
                                startImage = R.drawable.ic_outline_place_24,
                                onClick = { nToMap() }
                            )
                        }
                        item {
                            IconText(
                                text = s.birthDate,
                                startImage = R.drawable.ic_outline_cake_24,
                            )
                        }
                        // The phone row is added only when the state flags that it should be
                        // shown.
                        if (s.vPhone) {
                            item {
                                Row {
                                    Icon(
                                        painterResource(id = R.drawable.baseline_phone_24),
                                        contentDescription = "phone"
                                    )
                                    Spacer(modifier = modifier.padding(8.dp))
                                    // A classic TextView is used because Linkify works on Android
                                    // TextViews, not on Compose Text.
                                    AndroidView(
                                        factory = { context ->
                                            MaterialTextView(context).apply {
                                                text = s.phones
                                                ContextCompat.getColor(
                                                    context,
                                                    R.color.link
                                                )
                                                // Turns phone-number-like parts of the text into
                                                // tel: links, so tapping one opens the dialer.
                                                Linkify.addLinks(this, Linkify.PHONE_NUMBERS)
                                            }
                                        },
                                        modifier = modifier.testTag(s.phones)
                                    )
                                }
                            }
                        }
                        item {
                            IconText(
                                text = s.identity,
                                startImage = R.drawable.ic_outline_account_box_24,
                            )
                        }
                        item {
                            IconText(
                                text = s.snils,
                                startImage = R.drawable.ic_outline_badge_24,
                            )
                        }
                        item {
                            IconText(
                                text = s.disability,
                                startImage = R.drawable.baseline_accessible_24,
                            )
                        }
                        // The header only controls the heading; the service rows below are always
                        // added, one per entry.
                        if (s.vServiceTitle) {
                            item {
                                Text(
                                    "Услуги",
                                    style = MaterialTheme.typography.titleLarge,
                                )
                            }
                        }
                        // Items are built from the count and fetched by index, with no keys, so
                        // each row is identified only by its position.
                        items(s.services.size) { index ->
                            val item = s.services[index]

                            // A null status is shown as empty text rather than leaving the row
                            // out.
                            ServiceItem(
                                title = item.name,
                                form = item.form,
                                status = item.status ?: "",
                            )

                        }
                    }
                }
                if (s.isError) {
                    // The button stays disabled while loading, so it cannot start another init
                    // while one is still running.
                    LoaderButton(
                        modifier = Modifier.padding(8.dp),
                        onClick = { vGetCitizen() },
                        text = stringResource(R.string.retry),
                        enabled = !s.isLoad,
                        isLoad = s.isLoad,
                    )
                }
            }
        }
    }

    /**
     * Shows the service name on a full-width line, with its form and status on a second line
     * separated by a spacer.
     */
    @Composable
    fun ServiceItem(
        title: String = "title",
        form: String = "form",
        status: String = "status",
    ) {
        Column {
            Text(title, style = MaterialTheme.typography.titleMedium, modifier = Modifier.fillMaxWidth())
            Row {
                Text(form, fontWeight = FontWeight.Light)
                Spacer(modifier = Modifier.padding(8.dp))
                Text(status, fontWeight = FontWeight.Light)
            }
        }
    }

    override fun eventHandler(event: EventBase) {
        // The base handler runs first, and then this one handles only NavigateToMap and ignores
        // all other events.
        super.eventHandler(event)
        when (event) {
            is BaseMapViewModel.Event.NavigateToMap -> {
                // navigate throws if the map action is not valid from the current destination, for
                // example after a second quick tap once navigation has already happened.
                try {
                    findNavController().navigate(
                        CitizenDialogFragmentDirections.actionCitizenToMap(args.id)
                    )
                } catch (t: Throwable) {
                    // The failure is logged, and no navigation happens.
                    Timber.e(t.stackTraceToString())
                }
            }
        }
    }

}
