/*
 * Converts a network AttributeTypeDTO into the domain AttributeType by copying fields positionally
 * and mapping the numeric typeId through AssignmentAttributeType.fromInt.
 */
package ru.dorrodor.office.data.network.dto.schedule.diary

import ru.dorrodor.office.domain.models.schedule.diary.AssignmentAttributeType
import ru.dorrodor.office.domain.models.schedule.diary.AttributeType

fun AttributeTypeDTO.toAttributeType(): AttributeType {
    return AttributeType(
        id,
        name,
        AssignmentAttributeType.fromInt(typeId),
        typeName,
        isRequired
    )
}
