/*
 * Draws the time-schedule section as one lazy-list item: a centred headline, then a TimeRange
 * picker fed with the state's begin and end display values and their error fields. A picked time
 * goes to vSetBegin or vSetEnd, and a click on a bound sends null to the same setter. The two
 * bounds are set separately, and nothing here checks that begin comes before end.
 */
package ru.dorrodor.office.ui.fix

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.threeten.bp.LocalTime
import ru.dorrodor.office.R
import ru.dorrodor.office.ui.compose.pickers.TimeRange

class FixScheduleTimeRangeItem(
    private val modifier: Modifier,
    private val state: FixScheduleViewModel.ViewState,
    private val vSetBegin: (LocalTime?) -> Unit,
    private val vSetEnd: (LocalTime?) -> Unit
) {

    @Composable
    fun LazyItemScope.Content() {

        Text(
            text = stringResource(id = R.string.time_schedule),
            modifier = modifier
                .fillMaxWidth()
                .padding(16.dp),
            style = MaterialTheme.typography.headlineMedium,
            textAlign = TextAlign.Center
        )

        // Keying remember on the setter keeps the same lambda across recompositions until the
        // setter changes. The lambda takes a non-null LocalTime, and null only arrives through the
        // click handlers.
        val onBeginChange = remember(vSetBegin) { { time: LocalTime -> vSetBegin(time) } }
        val onEndChange = remember(vSetEnd) { { time: LocalTime -> vSetEnd(time) } }

        // Clearing a bound resets it to null
        val onBeginClick = remember(vSetBegin) { { vSetBegin(null) } }
        val onEndClick = remember(vSetEnd) { { vSetEnd(null) } }

        // The arguments are passed by position, so their order must match TimeRange's parameter
        // list.
        TimeRange(
            state.beginDisplay,
            state.endDisplay,
            state.dBeginError,
            state.dEndError,
            true,
            onBeginChange,
            onEndChange,
            onBeginClick,
            onEndClick
        )
    }

}
