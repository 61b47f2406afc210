/*
 * Wraps a section into a numbered tab that carries a required flag.
 */
@file:JvmName("QuestionSectionTypeKt")

package ru.dorrodor.office.domain.models.act

fun QuestionSectionType.toSectionTab(number: Int, isRequired: Boolean): SectionTab =
    SectionTab(number, isRequired, this)
