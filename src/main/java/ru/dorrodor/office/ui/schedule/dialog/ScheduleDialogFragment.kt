/*
 * Shows one schedule as a scrolling column of rows inside the base bottom fragment. onCreateView
 * hosts ScheduleScreen in a ComposeView and feeds it the view model's state. The screen's
 * callbacks either call the view model (reload, remove, map) or navigate to the fix and edit
 * screens. Results that need the fragment come back as events: eventHandler opens the map or
 * closes the card after a delete. Every navigation in this class goes through navigate, which logs
 * a failure instead of throwing.
 */
package ru.dorrodor.office.ui.schedule.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import ru.dorrodor.office.R
import ru.dorrodor.office.ui.base.EventBase
import ru.dorrodor.office.ui.base.geo.BaseMapViewModel
import ru.dorrodor.office.ui.compose.AppTheme
import ru.dorrodor.office.ui.compose.IconText
import ru.dorrodor.office.ui.compose.LoaderButton
import timber.log.Timber

/**
 * The card of one schedule (argument "id"): times, citizen, comment, address, plans; fix, edit,
 * remove and the map.
 */
@AndroidEntryPoint
class ScheduleDialogFragment : Hilt_ScheduleDialogFragment() {
    /**
     * Obtained through the default factory, which the Hilt base replaces, so the view model
     * receives its injected dependencies. It is scoped to this fragment.
     */
    override val viewModel: ScheduleDialogViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the view tree's lifecycle: it is disposed when that
            // lifecycle is destroyed rather than on window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Collected only while the lifecycle is at least STARTED; each new state
                // recomposes the screen.
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()
                // Edit passes the date part of the loaded schedule's local begin date, or null
                // while no schedule is loaded. Both fix and edit pass viewModel.id.
                ScheduleScreen(
                    s = uiState,
                    vGetSchedule = { viewModel.getSchedule() },
                    vRemove = { viewModel.removeSchedule() },
                    nToMap = { viewModel.tryNavigateToMap() },
                    nToFix = {
                        navigate(ScheduleDialogFragmentDirections.actionScheduleToFixSchedule(viewModel.id))
                    },
                    nToEdit = {
                        navigate(
                            ScheduleDialogFragmentDirections.actionScheduleToEditSchedule(
                                uiState.schedule?.localBeginDate?.toLocalDate(),
                                viewModel.id
                            )
                        )
                    }
                )
            }
        }
    }

    /**
     * Every parameter has a default, so the screen can be composed with an empty ViewState and
     * callbacks that do nothing.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun ScheduleScreen(
        modifier: Modifier = Modifier,
        s: ScheduleDialogViewModel.ViewState = ScheduleDialogViewModel.ViewState(),
        vGetSchedule: () -> Unit = {},
        vRemove: () -> Unit = {},
        nToMap: () -> Unit = {},
        nToFix: () -> Unit = {},
        nToEdit: () -> Unit = {},
    ) {
        AppTheme {
            // The interop connection hands the list's nested scrolling to the enclosing View
            // hierarchy, so the container can react as the list scrolls.
            Surface(
                modifier = modifier
                    .wrapContentSize()
                    .nestedScroll(rememberNestedScrollInteropConnection()),
            ) {
                // animateContentSize smooths the height change as rows come and go with the state
                // flags. The tag "l" identifies the list in tests.
                LazyColumn(
                    modifier = modifier
                        .wrapContentSize()
                        .animateContentSize()
                        .padding(16.dp)
                        .testTag("l"),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The title row is always first, even while loading or after an error.
                    item {
                        Text(
                            s.title,
                            style = MaterialTheme.typography.titleLarge,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    // Shown while a load runs. The detail rows below depend only on their own
                    // flags, not on isLoad.
                    if (s.isLoad) item { CircularProgressIndicator(Modifier.testTag("lo")) }
                    if (s.vTime) item {
                        IconText(text = s.dDate, startImage = R.drawable.ic_baseline_calendar_today_24)
                    }
                    if (s.vActual) item {
                        IconText(text = s.dActualTime, startImage = R.drawable.ic_outline_schedule_24)
                    }
                    if (s.vBirthDate) item {
                        IconText(text = s.dBirthDate, startImage = R.drawable.baseline_date_range_24)
                    }
                    if (s.vRating) item {
                        IconText(text = s.dRating, startImage = R.drawable.baseline_star_24)
                    }
                    if (s.vComment) item {
                        IconText(text = s.dCommentText, startImage = s.commentIcon)
                    }
                    // Tapping the address only calls nToMap, which asks the view model. The map
                    // itself opens from eventHandler on a NavigateToMap event.
                    if (s.vAddress) item {
                        IconText(
                            text = s.dAddress,
                            startImage = R.drawable.baseline_person_pin_24,
                            onClick = { nToMap() }
                        )
                    }
                    // Plans appear only after loading ends and when the list is non-empty: first
                    // the count header, then one row per plan, keyed by position.
                    if (!s.isLoad && s.dPlans.isNotEmpty()) {
                        item { Text(s.dCount, style = MaterialTheme.typography.titleMedium) }
                        items(s.dPlans.size) { index ->
                            val plan = s.dPlans[index]
                            Row {
                                // weight(1f) gives the title all spare width, keeping the amount
                                // and unit at the row's end.
                                Text(plan.title, modifier = Modifier.weight(1f))
                                Spacer(modifier = Modifier.padding(8.dp))
                                Text("${plan.dCount} ${plan.unit}", fontWeight = FontWeight.Light)
                            }
                        }
                    }
                    // FlowRow moves buttons onto a new line when they do not fit. With every flag
                    // false, the row is empty but still present.
                    item {
                        FlowRow(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            if (s.vFixButton) OutlinedButton(onClick = { nToFix() }) { Text("Зафиксировать") }
                            if (s.vEditButton) OutlinedButton(onClick = { nToEdit() }) { Text("Изменить") }
                            if (s.vRemoveButton) OutlinedButton(onClick = { vRemove() }) { Text("Удалить") }
                        }
                    }
                    // The retry button appears only on error. It is disabled while s.isLoad is
                    // true and shows its loading state meanwhile.
                    if (s.isError) item {
                        LoaderButton(
                            modifier = Modifier.padding(8.dp),
                            onClick = { vGetSchedule() },
                            text = "Повторить",
                            enabled = !s.isLoad,
                            isLoad = s.isLoad,
                        )
                    }
                }
            }
        }
    }

    /**
     * Catches any Throwable, so a failed navigation, such as a second tap after the destination
     * has already changed, is only logged and the card stays open.
     */
    private fun navigate(directions: NavDirections) {
        try {
            // navigate throws when the action is not valid from the current destination.
            findNavController().navigate(directions)
        } catch (t: Throwable) {
            Timber.e(t.stackTraceToString())
        }
    }

    /**
     * The base handler runs first. Then a map event opens the map for the event's citizen id, and
     * Delete dismisses the card. Any other event is left to the base handler alone.
     */
    override fun eventHandler(event: EventBase) {
        super.eventHandler(event)
        when (event) {
            is BaseMapViewModel.Event.NavigateToMap ->
                navigate(ScheduleDialogFragmentDirections.actionScheduleToMap(event.citizenId))
            is ScheduleDialogViewModel.Event.Delete -> dismiss()
        }
    }
}
