/*
 * Pairs a Questionnaire with an optional QuestionnaireType, which is null by default.
 */
package ru.dorrodor.office.domain.models.act

import ru.dorrodor.office.domain.models.act_common.IQreWithType

data class QreWithType(
    override val qre: Questionnaire,
    override val type: QuestionnaireType? = null
): IQreWithType {
    /**
     * Set once at construction, and a null type gives an empty name.
     */
    val dName = type?.name ?: ""
}
