package ru.dorrodor.office.domain

/**
 * Общие константы для работы с сетью
 */
object NetworkContract {

    /**
     * Ends with a slash so relative paths can be appended to it.
     */
    const val BASE_URL_ENTER = "https://app-backend.example/"

    /** Максимальный размер вложения в байтах */
    const val ATTACHMENT_SIZE_RESTRICTIONS = 50 /** Mb */.times(1024 * 1024)

    const val SUPPORT_EMAIL = "support@mail.example"
    const val SUPPORT_EMAIL_SUBJECT = "Обращение из мобильного приложения Социальный работник"
}
