/*
 * Provides the pieces of the act screen's list: a header with the act's committee, service form
 * and result, section titles for questionnaires and files, a click-handler factory for
 * questionnaire rows, and a horizontal row of file previews. Each piece reads only the
 * ActViewModel.ViewState or callback it is handed.
 */
package ru.dorrodor.office.ui.acts.act

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.util.UUID
import ru.dorrodor.office.domain.models.act.QreWithType
import ru.dorrodor.office.ui.compose.FilePreview

/**
 * First row of the act: committee, service form and result, then the caption of the categories
 * listed below it.
 */
@Composable
internal fun ActScreenHeader(modifier: Modifier = Modifier, state: ActViewModel.ViewState) {
    // The caller's modifier comes first, then full width and 16 dp padding, and the rows are
    // spaced 8 dp apart.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        TitleSubtitle(title = "Комиссия", subtitle = state.dCommitteeText)
        TitleSubtitle(title = "Форма обслуживания", subtitle = state.dServiceFormName)
        TitleSubtitle(title = "Результат", subtitle = state.dResultText)
        // The caption shows only when there is at least one category, so an act without categories
        // gets no empty heading.
        if (state.categories.isNotEmpty()) SectionTitle(text = "Категории")
    }
}

@Composable
internal fun SyncActsBanner(modifier: Modifier = Modifier) {
    SectionTitle(modifier.padding(16.dp), "Анкеты")
}

@Composable
internal fun FilesBanner(modifier: Modifier = Modifier) {
    SectionTitle(modifier.padding(16.dp), "Файлы")
}

@Composable
private fun SectionTitle(modifier: Modifier = Modifier, text: String) {
    Text(text = text, modifier = modifier, style = MaterialTheme.typography.titleLarge)
}

/**
 * This returns a lambda instead of navigating at once, and the questionnaire id is read from item
 * only when the click happens.
 */
internal fun questionnaireClick(nToQuestionnaire: (UUID) -> Unit, item: QreWithType): () -> Unit =
    { nToQuestionnaire(item.qre.id) }

/**
 * The act's files in one row; a file opens full screen by its data uri.
 */
@Composable
internal fun ActFooter(state: ActViewModel.ViewState, vSetFullImage: (Uri) -> Unit) {
    LazyRow {
        // A missing preview falls back to Uri.EMPTY. A click on a file with no data uri does
        // nothing, so vSetFullImage is never passed null.
        items(state.files) { file ->
            FilePreview(
                contentDescription = file.name,
                fileSize = file.size,
                uri = file.uriPreview ?: Uri.EMPTY,
                onClick = { file.uriData?.let(vSetFullImage) }
            )
        }
    }
}
