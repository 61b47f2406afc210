/*
 * Draws a leading icon and a text label side by side in a vertically centred row, optionally
 * clickable as a whole. Icon and label share one colour, and nothing at all is drawn when the
 * label is blank.
 */
package ru.dorrodor.office.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.dorrodor.office.R

@Composable
fun IconText(
    modifier: Modifier = Modifier,
    text: String = "consfg",
    startImage: Int = R.drawable.baseline_person_pin_24,
    fontWeight: FontWeight? = null,
    spaceSize: Dp = 8.dp,
    textAlign: TextAlign? = null,
    colorContent: Color = LocalContentColor.current,
    style: TextStyle = LocalTextStyle.current,
    onClick: (() -> Unit)? = null,
) {
    // Empty or whitespace-only text, such as "  ", skips the icon too, so the composable takes no
    // space.
    if (text.isNotBlank()) {
        val finalModifier = if (onClick != null){
            // Clickable is appended after the caller's modifier, so any padding the caller set
            // sits outside the clickable area.
            modifier.clickable {
                onClick()
            }
        } else {
            modifier
        }
        Row(
            modifier = finalModifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(startImage),
                contentDescription = "icon",
                tint = colorContent
            )
            // Padding on all sides of an empty spacer gives a gap of twice spaceSize. The default
            // 8.dp yields 16.dp between icon and label.
            Spacer(
                modifier = Modifier
                    .padding(
                        spaceSize
                    )
            )
            // A null fontWeight or textAlign leaves that attribute as set in style.
            Text(
                text = text,
                color = colorContent,
                fontWeight = fontWeight,
                textAlign = textAlign,
                style = style,
            )
        }
    }
}
