/*
 * Shows one image from a Uri across the whole screen in a Compose dialog, loaded with Coil's
 * AsyncImage.
 */
package ru.dorrodor.office.ui.compose

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage

/**
 * The image over the whole screen while [visible] and [uri] is set; back, a tap or the close
 * button call [onDismissRequest].
 */
@Composable
fun FullScreenImage(
    modifier: Modifier = Modifier,
    uri: Uri? = null,
    visible: Boolean = false,
    onDismissRequest: () -> Unit = {},
) {
    // Nothing is composed while hidden or without a Uri, so the dialog goes away as soon as either
    // condition fails.
    if (visible && uri != null) {
        // usePlatformDefaultWidth false lets the dialog span the full width instead of the
        // platform's dialog width.
        Dialog(
            onDismissRequest = onDismissRequest,
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            // The black box fills the dialog, and a tap anywhere on it dismisses.
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .background(Color.Black)
                    .clickable { onDismissRequest() }
            ) {
                // Fit scales the whole image to fit the screen and keeps its proportions, so black
                // bars may remain.
                AsyncImage(
                    model = uri,
                    contentDescription = "image",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
                // Declared after the image, so it draws above it in the top end corner.
                IconButton(
                    onClick = onDismissRequest,
                    modifier = Modifier.align(Alignment.TopEnd)
                ) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = "close", tint = Color.White)
                }
            }
        }
    }
}
