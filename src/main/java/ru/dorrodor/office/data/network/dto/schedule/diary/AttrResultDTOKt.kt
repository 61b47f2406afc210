package ru.dorrodor.office.data.network.dto.schedule.diary

import ru.dorrodor.office.domain.models.schedule.diary.result.AttributeResult

// extension function which maps the domain model to its DTO
fun AttributeResult.toAttrResultDTO() =
    AttrResultDTO(id = id.toString(),
        typeId = typeId.value,
        value = value)
