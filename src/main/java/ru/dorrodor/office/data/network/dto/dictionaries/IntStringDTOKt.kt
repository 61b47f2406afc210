/*
 * Maps the same id-and-name DTO onto DrugD, TimeOfDay and Measure, copying both values unchanged
 * into each.
 */
package ru.dorrodor.office.data.network.dto.dictionaries

import ru.dorrodor.office.domain.models.dictionaries.DrugD
import ru.dorrodor.office.domain.models.dictionaries.Measure
import ru.dorrodor.office.domain.models.dictionaries.TimeOfDay

fun IntStringDTO.toDrug(): DrugD = DrugD(id, name)

fun IntStringDTO.toTimeOfTake(): TimeOfDay = TimeOfDay(id, name)

fun IntStringDTO.toMeasure() = Measure(id, name)
