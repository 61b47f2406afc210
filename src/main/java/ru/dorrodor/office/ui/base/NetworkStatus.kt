package ru.dorrodor.office.ui.base

/**
 * Sealed, so a when over these three states needs no else.
 */
sealed class NetworkStatus {
    object Ok : NetworkStatus()
    object NoConnected : NetworkStatus()
    object Vpn : NetworkStatus()
}
