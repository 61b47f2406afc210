/*
 * Wraps an OrganizationService in a VOrganizationFixItem by passing it as the only constructor
 * argument.
 */
@file:JvmName("OrganizationServiceKt")

package ru.dorrodor.office.domain.models.schedule

import ru.dorrodor.office.domain.models.fix.ui.VOrganizationFixItem

fun OrganizationService.toVOrganizationFixItem(): VOrganizationFixItem {
    return VOrganizationFixItem(
        this
    )
}
