/*
 * Draws one schedule entry as a clickable row: the start and end times with raised minutes, the
 * title, and an icon for the sync state. A dot badge colored by comment status sits on the row.
 * The constructor takes all the values. Content is an extension on ColumnScope, so it has to be
 * called inside a column. A tap anywhere on the badged row sends the entry's id to onClick.
 */
package ru.dorrodor.office.ui.schedule

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

import java.util.UUID

import ru.dorrodor.office.R
import ru.dorrodor.office.domain.models.fix.ItemCommentStatus
import ru.dorrodor.office.domain.models.fix.ItemSyncStatus
import ru.dorrodor.office.ui.compose.green
import ru.dorrodor.office.ui.compose.red

/**
 * All values are fixed at construction and Content reads them directly, so showing changed data
 * means building a new instance.
 */
class ScheduleItemContent(
    private val onClick: (UUID) -> Unit,
    private val id: UUID,
    private val commentStatus: ItemCommentStatus,
    private val title: String,
    private val syncStatus: ItemSyncStatus,
    private val begin: LocalDateTime,
    private val end: LocalDateTime?,
) {
    @Composable
    fun ColumnScope.Content() {
        // Minutes use this smaller raised style while the hour keeps the default text size, so
        // 9:05 shows a plain 9 followed by a raised 05.
        val bigPartStyle = SpanStyle(fontSize = 12.sp, baselineShift = BaselineShift.Superscript)

        // The clickable modifier is on the BadgedBox itself, so a tap on the badge or anywhere on
        // the row reports the same id.
        BadgedBox(
            badge = {
                when (commentStatus) {
                    // With no comments the badge lambda draws nothing, so the row shows no badge.
                    ItemCommentStatus.NO -> Unit
                    // An unread comment gives a red dot and a read one gives a green dot, both
                    // with white content.
                    ItemCommentStatus.NOT_READ -> Badge(
                        containerColor = red,
                        contentColor = Color.White
                    )

                    ItemCommentStatus.READ -> Badge(
                        containerColor = green,
                        contentColor = Color.White
                    )
                }
            },
            modifier = Modifier.clickable { onClick(id) }
        ) {
            Row(
                modifier = Modifier.padding(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Row weights are relative, so the time, title and icon share the width in the
                // ratio 0.25 : 0.625 : 0.075, which is about 26%, 66% and 8%.
                Text(
                    text = buildAnnotatedString {
                        // hour as plain text, minutes as superscript
                        append(begin.hour.toString())
                        withStyle(bigPartStyle) {
                            // The "mm" pattern zero-pads but the hour does not, so 14:05 gives
                            // "14" and then a raised "05".
                            append(begin.format(DateTimeFormatter.ofPattern("mm")))
                        }

                        append(" - ")

                        // When end is null the text stops right after " - ", leaving only the
                        // begin time and the dash.
                        if(end != null) {
                            append(end.hour.toString())
                            withStyle(bigPartStyle) {
                                append(end.format(DateTimeFormatter.ofPattern("mm")))
                            }
                        }
                    },
                    modifier = Modifier
                        .weight(0.25f)
                        .fillMaxWidth(),
                    textAlign = TextAlign.Center
                )

                // No line limit is set, so a long title wraps and makes the row taller.
                Text(
                    text = title,
                    modifier = Modifier
                        .weight(0.625f)
                        .padding(horizontal = 8.dp),
                    fontSize = 20.sp
                )

                when (syncStatus) {
                    // An empty box with the icon's weight keeps the title column as wide as it is
                    // in rows that show an icon.
                    ItemSyncStatus.NOT_SYNC -> Box(Modifier.weight(0.075f))
                    ItemSyncStatus.SUCCESS -> {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_baseline_done_24),
                            contentDescription = "suc",
                            modifier = Modifier.weight(0.075f)
                        )
                    }

                    ItemSyncStatus.FAILURE -> {
                        Icon(
                            painter = painterResource(id = R.drawable.baseline_warning_amber_24),
                            contentDescription = "fail",
                            modifier = Modifier.weight(0.075f)
                        )
                    }

                    ItemSyncStatus.HAS_RESULT -> {
                        Icon(
                            painter = painterResource(id = R.drawable.baseline_loop_24),
                            contentDescription = "has_res",
                            modifier = Modifier.weight(0.075f)
                        )
                    }
                }
            }
        }
    }
}
