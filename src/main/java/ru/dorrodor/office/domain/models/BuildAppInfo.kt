/*
 * Carries build-time settings of the app.
 */
package ru.dorrodor.office.domain.models

data class BuildAppInfo(

    val applicationId: String,

    val debug: Boolean,

    /*** Версия приложения */
    val versionName: String,

    /*** Номер сборки */
    val versionCode: Int,

    val mapkitKey: String,

    val metricKey: String) {

    /**
     * Set once at construction: "development" when debug is true, otherwise "production".
     */
    val environment = if (debug) "development" else "production"
}
