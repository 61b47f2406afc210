/*
 * Draws a Material 3 button that can show a loading state. While isLoad is true, a small spinner
 * appears before the label and the button is disabled. The caller owns the enabled and isLoad
 * flags. The default colors only change the disabled container and content colors, so the loading
 * state takes the disabled look.
 */
package ru.dorrodor.components.compose.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

@Composable
fun LoaderButton(
    modifier: Modifier = Modifier,
    text: String = "button",
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    enabled: Boolean = true,
    isLoad: Boolean = false,
    shape: Shape = ButtonDefaults.shape,
    border: BorderStroke? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: ButtonColors = ButtonDefaults.buttonColors().copy(
        disabledContainerColor = Color.LightGray,
        disabledContentColor = Color.DarkGray.copy(alpha = 0.38f)
    ),
    onClick: () -> Unit = {},
) {
    // The click wrapper is remembered with onClick as its key, so a new lambda is made only when
    // the caller passes a different onClick.
    Button(
        onClick = remember(onClick) { { onClick() } },
        modifier = modifier,
        // The button is not clickable while loading
        enabled = enabled && !isLoad,
        shape = shape,
        colors = colors,
        border = border,
        contentPadding = contentPadding,
        interactionSource = interactionSource
    ) {
        // The content is laid out in a row, so the spinner sits to the left of the label, and the
        // label stays visible but shifts right while loading.
        if (isLoad) {
            // The spinner is drawn in the same faded dark gray as the default disabled content
            // color.
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(16.dp),

                color = Color.DarkGray.copy(alpha = 0.38f),
                strokeWidth = 2.dp
            )
        }

        // The label is centered vertically in the row.
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(horizontal = 8.dp),
            fontSize = fontSize,
            fontStyle = fontStyle,
            fontWeight = fontWeight,
        )
    }
}
