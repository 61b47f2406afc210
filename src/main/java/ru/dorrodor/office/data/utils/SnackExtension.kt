/*
 * Provides Fragment extensions that show Snackbars from a string resource id or a plain String.
 * showSnack shows a long-duration message. showSnackButton shows an indefinite one with
 * HTML-rendered, clickable text and an action button, and dismisses it when the fragment's view
 * stops.
 */
package ru.dorrodor.office.data.utils

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar

fun <T> Fragment.showSnack(message: T) {
    // A message that is neither Int nor String shows nothing.
    if (message is Int) Snackbar.make(
        requireView(),
        getString(message),
        Snackbar.LENGTH_LONG
    ).setTextMaxLines(10).show()
    else if (message is String) Snackbar.make(
        requireView(),
        message,
        Snackbar.LENGTH_LONG
    ).setTextMaxLines(10).show()
}

fun <T> Fragment.showSnackButton(message: T, buttonText: String?, onAction: () -> Unit) {
    // A null message is shown as empty text.
    val text = intOrStringToString(message) ?: ""
    val snackBar = Snackbar.make(view!!, text, Snackbar.LENGTH_INDEFINITE)
    val snackbarView: TextView = snackBar.view.findViewById(R.id.snackbar_text)!!
    // If HTML parsing throws, the raw text is shown without links.
    try {
        snackbarView.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        snackbarView.movementMethod = LinkMovementMethod.getInstance()
    } catch (e: Throwable) {
        snackbarView.text = text
    }
    snackBar.setAction(buttonText) { onAction() }.setTextMaxLines(10).show()
    // An indefinite Snackbar would otherwise stay visible, so it is dismissed when the view
    // lifecycle stops. Each call adds a new observer.
    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) {
            snackBar.dismiss()
            super.onStop(owner)
        }
    })
}

/**
 * A null message passes through as null. Any type other than Int or String makes the cast throw
 * ClassCastException.
 */
fun <T> Fragment.intOrStringToString(message: T) =
    if (message is Int) getString(message) else message as String?
