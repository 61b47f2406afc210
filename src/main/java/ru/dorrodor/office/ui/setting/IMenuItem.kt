/*
 * Settings menu choice exposing the resource id of its display text.
 */
package ru.dorrodor.office.ui.setting

interface IMenuItem {
    val text: Int
}
