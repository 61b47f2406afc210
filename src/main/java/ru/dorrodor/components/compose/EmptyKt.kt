/*
 * Draws a centered placeholder, an icon above a message, for screens with nothing to show.
 */
package ru.dorrodor.components.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ru.dorrodor.m3.R

/**
 * icon must be a drawable resource id because it goes straight to painterResource; text may be any
 * length and wraps.
 */
@Composable
fun ContainerEmpty(
    modifier: Modifier = Modifier,
    text: String = "Ничего не найдено",
    icon: Int = R.drawable.ic_empty
){
    // Filling the space and centering keeps the placeholder in the middle, while vertical
    // scrolling keeps it reachable when the space is shorter than icon plus text; the "empty" test
    // tag lets UI tests find it.
    Box(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .testTag("empty"),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = "image",
                modifier = Modifier.align(alignment = Alignment.CenterHorizontally)
            )
            // Padding on an empty Spacer makes it 8 dp on every side, so the gap between icon and
            // text is 16 dp.
            Spacer(modifier = Modifier.padding(8.dp))
            // Full width plus centered alignment wraps long messages into centered lines, each
            // inset 18 dp from both edges.
            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp)
                    .align(alignment = Alignment.CenterHorizontally),
                textAlign = TextAlign.Center
            )
        }
    }
}
