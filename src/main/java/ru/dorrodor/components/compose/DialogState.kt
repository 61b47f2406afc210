/*
 * Holds a dialog's message, optional title, button texts and visibility flag.
 */
package ru.dorrodor.components.compose

import java.io.Serializable

data class DialogState<T>(
    val message: T,
    val title: T? = null,
    val bTextPositive: String = "Ок",
    val bTextNegative: T? = null,
    val isShow: Boolean = true
): Serializable
