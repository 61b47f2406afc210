package ru.dorrodor.office.ui.acts.edit_act

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import ru.dorrodor.office.domain.models.act_draft.DraftQreWithResults
import ru.dorrodor.office.ui.acts.act.ActListItem

//EditScreen
class EditActListItemContent(
    private val items: List<Any?>,
    private val nToEdit: (DraftQreWithResults) -> Unit,
    private val vRemoveQuestionnaire: (DraftQreWithResults) -> Unit,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Starts from the caller's flags and gains this call's own checks below.
        var dirty = changed
        sourceInformation(composer, "C148@6730L22:LazyDsl.kt#428nma")
        // Mark which arguments changed since the last composition
        if (dirty and 14 == 0) dirty = dirty or if (composer.changed(scope)) 4 else 2
        if (dirty and 112 == 0) dirty = dirty or if (composer.changed(index)) 32 else 16
        if ((dirty and 731 xor 146 != 0 || !composer.skipping)) {
            // Trace start and end must stay paired around the row content.
            if (isTraceInProgress()) {
                traceEventStart(-632812321, dirty, -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
            }
            // Every entry must be a DraftQreWithResults; any other value, null included, makes
            // this cast throw.
            val qre = items[index] as DraftQreWithResults
            ActListItem(
                title = qre.type.name,
                isRequired = qre.isRequired,
                isDelete = qre.qre.isDeletable,
                nEdit = EditActEditClick(nToEdit, qre),
                vRemove = EditActRemoveClick(vRemoveQuestionnaire, qre),
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
