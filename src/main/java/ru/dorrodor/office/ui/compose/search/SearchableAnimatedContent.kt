/*
 * Invokes the given composable content directly and leaves the AnimatedVisibilityScope receiver
 * unused.
 */
package ru.dorrodor.office.ui.compose.search

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

@Composable
internal fun AnimatedVisibilityScope.SearchableAnimatedContent(content: @Composable () -> Unit) = content()
