package ru.dorrodor.office.ui.base

/**
 * Sealed, so a when over these three states needs no else.
 */
sealed class NetworkStatus {
    object Ok : NetworkStatus()
    object NoConnected : NetworkStatus()
    object Vpn : NetworkStatus()

    companion object {
        /**
         * A VPN wins over the transports; Wi-Fi or cellular alone is Ok.
         */
        operator fun invoke(isWifi: Boolean, isVpn: Boolean, isCellular: Boolean): NetworkStatus = when {
            isVpn -> Vpn
            isWifi || isCellular -> Ok
            else -> NoConnected
        }
    }
}
