/*
 * Three singleton picker kinds; DateTimeField chooses its leading icon from them.
 */
package ru.dorrodor.office.ui.compose.pickers

sealed class PickerType {
    data object Date : PickerType()
    data object Range : PickerType()
    data object Time : PickerType()
}
