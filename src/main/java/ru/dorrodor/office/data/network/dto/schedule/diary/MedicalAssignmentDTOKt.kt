/*
 * Maps MedicalAssignmentDTO to the domain MedicalAssignment by position, so argument order must
 * match that constructor.
 */
package ru.dorrodor.office.data.network.dto.schedule.diary

import ru.dorrodor.office.domain.models.schedule.diary.MedicalAssignment

fun MedicalAssignmentDTO.toMedicalAssignment() : MedicalAssignment =
  MedicalAssignment(
      id, assignmentId, assignmentName, assignmentDate, canceledDate, recommendation,
      note)
