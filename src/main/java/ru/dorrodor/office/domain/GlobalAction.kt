/*
 * Declares app-wide actions for an implementer to provide: error dialogs, forced navigation
 * between fragments, logout, service re-initialisation, drawer and toolbar wiring, location-update
 * subscription and snackbars.
 */
package ru.dorrodor.office.domain

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavOptions

interface GlobalAction {

    /**
     * Показать кастомный диалог
     */
    fun <T> showErrorDialog(message: T, desc: String?, isBack: Boolean)

    /**
     * Принудительно сделать переход между фрагментами
     */
    fun navigate(@IdRes resId: Int, args: Bundle? = null, navOptions: NavOptions? = null)

    fun logout(isUserForced: Boolean = false)
    fun reInitService()
    fun openDrawer()
    fun registerToolbarWithNavigation(toolbar: Toolbar)

    fun subscribeToLocationUpdates()
    fun unSubscribeToLocationUpdates()

    /**
     * onAction has no default, so callers always pass a callback even when buttonText is null.
     */
    fun showSnackBar(message: String,
                     buttonText: String?,
                     length: Int,
                     onAction: () -> Unit)
}
