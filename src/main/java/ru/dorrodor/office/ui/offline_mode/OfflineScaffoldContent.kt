/*
 * Lays out the offline screen from values captured at construction: the view state, tab and pager
 * state, scroll and rotation state, a coroutine scope and the screen's callbacks. Because state is
 * a fixed property, showing a new state takes a new instance. The tabs and pager share
 * selectedTabIndex, pagerState and scope through OfflineTabs. Page callbacks go to OfflinePage,
 * the load callback goes to OfflineLoadButton, and the panel callbacks go to OfflineScreenBody.
 */
package ru.dorrodor.office.ui.offline_mode

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.TabRow
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import org.threeten.bp.LocalDate
import ru.dorrodor.office.domain.models.Person
import ru.dorrodor.office.domain.models.citizen.MedicalCitizenItem

/**
 * Offline screen body: a tab row above a pager, a floating load button, and an optional bottom
 * panel. Call it with the Scaffold's inner padding.
 */
@OptIn(ExperimentalMaterial3Api::class)
class OfflineScaffoldContent(
    private val modifier: Modifier,
    private val state: OfflineViewModel.ViewState,
    private val selectedTabIndex: State<Int>,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
    private val vSetScheduleRange: (LocalDate?, LocalDate?) -> Unit,
    private val selectableDates: OfflineScreenSelectableDates,
    private val yearRange: IntRange,
    private val nAddPerson: () -> Unit,
    private val vDeletePerson: (Person) -> Unit,
    private val vSetMedCardRange: (LocalDate?, LocalDate?) -> Unit,
    private val vDeleteMedCitizen: (MedicalCitizenItem) -> Unit,
    private val nAddMedCitizen: () -> Unit,
    private val vLoadData: () -> Unit,
    private val vShowResult: () -> Unit,
    private val vExit: () -> Unit,
    private val vSync: () -> Unit,
    private val scrollBehaviorPerson: TopAppBarScrollBehavior,
    private val stateListPerson: LazyListState,
    private val vToggle: () -> Unit,
    private val rotationState: State<Float>
) {
    /**
     * Because this is an operator, an instance is called like a function with the padding, for
     * example content(innerPadding). Nothing is composed until that call.
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // The Scaffold padding is applied once here, on the outermost Box, so the tabs, pager,
        // load button and panel all stay inside the Scaffold's bars.
        Box(modifier = modifier.fillMaxSize().padding(innerPadding)) { //чтобы поверх основного компонента(списка) расположить кнопку и панель
            // Groups the tab column and the load button, so the button aligns to the bottom of the
            // area the column fills.
            Box(modifier = Modifier) {
                // The tab row comes first and the pager below it. With Arrangement.Top and
                // Alignment.Start they stack from the top-left, and fillMaxSize stretches the
                // column over the whole padded area.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Reading selectedTabIndex.value here recomposes the row whenever the selected
                    // tab changes.
                    TabRow(
                        selectedTabIndex = selectedTabIndex.value,
                        modifier = Modifier.fillMaxWidth(),
                        tabs = {
                            OfflineTabs(
                                state,
                                selectedTabIndex,
                                scope,
                                pagerState
                            )
                        }

                    )
                    // weight(1f) gives the pager all the height left below the tab row.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.weight(1f).windowInsetsPadding(WindowInsets(0.dp)),
                        //прерывает значение основного скаффолда,выставляя свое
                        pageContent = { page ->
                            OfflinePage(
                                index = page,
                                state = state,
                                vSetScheduleRange = vSetScheduleRange,
                                selectableDates = selectableDates,
                                yearRange = yearRange,
                                nAddPerson = nAddPerson,
                                vDeletePerson = vDeletePerson,
                                vSetMedCardRange = vSetMedCardRange,
                                vDeleteMedCitizen = vDeleteMedCitizen,
                                nAddMedCitizen = nAddMedCitizen
                            )
                        }
                    )

                }
                // Floats 16dp above the bottom edge of the pager and animates in and out as
                // vLoadButton changes.
                AnimatedVisibility(
                    visible = state.vLoadButton,
                    modifier = Modifier.align(Alignment.BottomCenter).padding(16.dp),
                    content = {
                        OfflineLoadButton(
                            state = state,
                            vLoadData = vLoadData
                        )
                    }
                )
            }
            // Declared after the inner Box, so when shown the panel is drawn over the tabs, the
            // pager and the load button.
            if (state.vOfflinePan) {
                // Shown only while vOfflinePan is true. isExpanded chooses between the two
                // modifiers below, which differ only in fillMaxSize versus fillMaxWidth, and both
                // end with animateContentSize so changes in size animate. OfflineScreenBody
                // returns a composable that is invoked right away inside the surface.
                Surface(
                    modifier = if (state.isExpanded) {
                        // Expanded: the surface takes the whole padded area, covering the tabs,
                        // the pager and the load button.
                        Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxSize()
                            .animateContentSize()
                    } else {
                        // Collapsed: the surface is full width and sits at the bottom, with its
                        // height set by the body content.
                        Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .animateContentSize()
                    },
                    content = {
                        OfflineScreenBody(
                            modifier = Modifier,
                            state = state,
                            onShowResult = vShowResult,
                            onExit = vExit,
                            onSync = vSync,
                            scrollBehavior = scrollBehaviorPerson,
                            listState = stateListPerson,
                            onToggle = vToggle,
                            rotationState = rotationState
                        )()
                    }
                )
            }
        }
    }
}
