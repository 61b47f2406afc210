/*
 * Shared Compose colour constants, public to the whole app.
 */
package ru.dorrodor.office.ui.compose

import androidx.compose.ui.graphics.Color

val red = Color(0xFFE53935)
val green = Color(0xFF43A047)
