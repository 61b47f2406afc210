/*
 * Bundles an Act with its optional questionnaires and files, and both default to null.
 */
package ru.dorrodor.office.domain.models.act

import java.util.UUID
import ru.dorrodor.office.domain.models.act_common.IFullAct
import ru.dorrodor.office.domain.models.file.FileAct

data class FullAct(
    override val act: Act,
    override val questionnaires: List<QreWithResults>? = null,
    override val files: List<FileAct>? = null,
): IFullAct {
    /**
     * Both values are copied from act at construction, and because they are declared in the body
     * they are left out of equals, hashCode and toString.
     */
    val id: UUID = act.id
    val committee: String = act.committee
}
