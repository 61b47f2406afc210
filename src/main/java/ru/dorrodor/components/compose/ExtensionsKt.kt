/*
 * Text helpers: one appends a red asterisk to mark a label as required, the other turns a resource
 * id or string into a String.
 */
package ru.dorrodor.components.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString

fun String.toAnnotated(
    isRequired: Boolean = false
) = buildAnnotatedString {
    append(this@toAnnotated)
    if(isRequired) {
        append(AnnotatedString("*", spanStyle = SpanStyle(color = Color.Red)))
    }
}

@Composable
fun <T> getString(title: T): String{
    // An Int is read as a string resource id and a String is returned unchanged; any other type,
    // null included, gives an empty string.
    return when(title){
        is Int -> {
            stringResource(id = title)
        }
        is String -> {
            title
        }
        else -> { "" }
    }
}
