package ru.dorrodor.office.data.network.dto.act

import java.util.UUID
import ru.dorrodor.office.domain.models.act.Questionnaire

/**
 * Maps a network questionnaire to the domain model under the given act id, without carrying over
 * results.
 */
fun QuestionnaireDTO.toQuestionnaire(actId: UUID) = Questionnaire(actId,
    id, date, type, false, true)
