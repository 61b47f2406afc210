/*
 * Renders the list entry at a given index as an act list row. A click on the row goes to editing
 * and its remove action goes to removal, both keyed by the questionnaire's id.
 */
package ru.dorrodor.office.ui.acts.edit_act

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import java.util.UUID
import ru.dorrodor.office.domain.models.act_draft.DraftQreWithResults
import ru.dorrodor.office.ui.acts.act.ActListItem

//EditScreen
class EditActListItemContent(
    private val items: List<Any?>,
    private val nToEdit: (UUID) -> Unit,
    private val vRemoveQuestionnaire: (UUID) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
            // Throws ClassCastException unless the item at this index is a DraftQreWithResults.
            val qre = items[index] as DraftQreWithResults
            ActListItem(
                text = qre.type.name,
                isRequired = qre.isRequired,
                isDeletable = qre.qre.isDeletable,
                onClick = { nToEdit(qre.qre.id) },
                onRemove = { vRemoveQuestionnaire(qre.qre.id) },
            )
    }
}
