/*
 * Pairs a questionnaire with a possibly null type and declares equals and hashCode as members.
 */
package ru.dorrodor.office.domain.models.act_common

import ru.dorrodor.office.domain.models.act.QuestionnaireType

interface IQreWithType{
    override fun equals(other: Any?): Boolean
    override fun hashCode(): Int

    val type: QuestionnaireType?
    val qre: IQuestionnaire
}
