/*
 * Draws a full-screen box with a circular progress indicator in its centre, and nothing else.
 */
package ru.dorrodor.office.ui.start

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The loader shown while StartFragment routes.
 */
@Composable
fun StartScreen() {
    // fillMaxSize makes Center place the spinner in the middle of the whole screen, not of a box
    // that only wraps it.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
