/*
 * Hosts the schedule screen as Jetpack Compose content inside a Hilt-injected fragment and turns
 * view model events into navigation. onCreateView builds a ComposeView that renders
 * SchedulesContent under AppTheme. SchedulesScreen feeds one ViewState and a set of callbacks into
 * a Scaffold made of a top bar, a FAB and a body, and ScheduleItem draws one entry inside a padded
 * outlined card. eventHandler runs the base handling first, then navigates, logging any navigation
 * failure instead of letting it propagate.
 */
package ru.dorrodor.office.ui.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import dagger.hilt.android.AndroidEntryPoint
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import ru.dorrodor.office.R
import ru.dorrodor.office.domain.models.fix.ItemCommentStatus
import ru.dorrodor.office.domain.models.fix.ItemSyncStatus
import ru.dorrodor.office.ui.base.EventBase
import ru.dorrodor.office.ui.base.geo.BaseMapViewModel
import ru.dorrodor.office.ui.compose.AppTheme
import timber.log.Timber
import java.util.UUID

@AndroidEntryPoint
class SchedulesFragment : Hilt_SchedulesFragment<SchedulesViewModel>() {
    /**
     * Scoped to the R.id.app navigation graph, so fragments in that graph share one instance and
     * it lives as long as the graph stays on the back stack.
     */
    override val viewModel: SchedulesViewModel by hiltNavGraphViewModels(R.id.app)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed with the
            // view rather than kept while the fragment sits on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // The content lambda returns this ComposeView itself, and the fragment is
                    // passed in alongside it.
                    SchedulesContent(this@SchedulesFragment, content = {
                        this@apply
                    })
                }
            }
        }
    }


    /**
     * Every parameter has a default, so it can be called with no arguments and then uses an empty
     * ViewState and no-op callbacks.
     */
    @Composable
    fun SchedulesScreen(
        modifier: Modifier = Modifier,
        state: SchedulesViewModel.ViewState = SchedulesViewModel.ViewState(),
        onCheckedChange: (Boolean) -> Unit = {},
        onDateSelected: (LocalDate) -> Unit = {},
        onAddClick: () -> Unit = {},
        onFabClick: () -> Unit = {},
        onTodayClick: () -> Unit = {},
        onItemClick: (UUID) -> Unit = {},
        onMoreClick: () -> Unit = {}
    ) {
        // The caller's modifier is applied to the Scaffold and also handed on to the FAB and the
        // body, so whatever it adds affects all three.
        Scaffold(
            modifier = modifier
                .fillMaxSize()
                .animateContentSize(),
            topBar = {
                SchedulesTopBar(
                    onMoreClick = onMoreClick,
                    state = state,
                    onTodayClick = onTodayClick
                )
            },
            floatingActionButton = {
                SchedulesFab(state, modifier, onFabClick)
            },
            content = { contentPadding ->
                SchedulesScreenBody(
                    contentPadding,
                    onCheckedChange,
                    state,
                    modifier,
                    onDateSelected,
                    onAddClick,
                    this@SchedulesFragment,
                    onItemClick
                )
            }
        )

    }

    /**
     * When no uuid is given, each call creates a new random UUID, and end may be null.
     */
    @Composable
    fun ScheduleItem(
        uuid: UUID = UUID.randomUUID(),
        title: String = "titleqwerqwer ewqrq qerqwer",
        start: LocalDateTime = LocalDateTime.of(2022, 1, 1, 1, 1),
        end: LocalDateTime? = LocalDateTime.of(2022, 1, 1, 1, 1),
        syncStatus: ItemSyncStatus = ItemSyncStatus.NOT_SYNC,
        commentStatus: ItemCommentStatus = ItemCommentStatus.NOT_READ,
        onClick: (UUID) -> Unit = {}
    ) {
        Box(modifier = Modifier.padding(8.dp)) {
            OutlinedCard {
                // Builds a ScheduleItemContent from the parameters and calls its Content with that
                // object as the receiver.
                with(ScheduleItemContent(onClick, uuid, commentStatus, title, syncStatus, start, end)) { Content() }
            }
        }


    }


    /**
     * Events other than the two below get only the base class handling.
     */
    override fun eventHandler(event: EventBase) {
        super.eventHandler(event)
        when (event) {
            is BaseMapViewModel.Event.NavigateToMap -> {
                // navigate can throw, for example when the action is not defined for the current
                // destination, so the exception is caught and logged rather than crashing the app.
                runCatching {
                    navController.navigate(SchedulesFragmentDirections.actionSchedulesToMap(null))
                }.onFailure {
                    Timber.e(it.stackTraceToString())
                }
            }
            is SchedulesViewModel.Event.ToNewSchedule -> {
                runCatching {
                    val bundle = Bundle();
                    // The edit destination must read the date back under the same "date" key.
                    bundle.putSerializable("date", event.date)
                    navController.navigate(R.id.action_schedules_to_edit_schedule, bundle)
                }.onFailure {
                    Timber.e(it.stackTraceToString())
                }
            }
        }
    }
}
