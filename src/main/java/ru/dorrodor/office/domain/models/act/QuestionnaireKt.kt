/*
 * Converts a questionnaire into its draft form by passing its six fields positionally, in
 * declaration order.
 */
@file:JvmName("QuestionnaireKt")

package ru.dorrodor.office.domain.models.act

import ru.dorrodor.office.domain.models.act_draft.DraftQuestionnaire

fun Questionnaire.toDraft(): DraftQuestionnaire =
    DraftQuestionnaire(
        actId, id,
        date, typeId, isDeletable, isSync
    )
