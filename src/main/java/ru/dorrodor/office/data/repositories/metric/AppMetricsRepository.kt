/*
 * Sends usage analytics through the Yandex metrics library: a user profile built from the stored
 * region, the user's office and the auth flag, and named events with a JSON payload that carries
 * the user's division. Both event methods build that payload with getRootJsonWithDivisions, and
 * the fix event adds a service count before reporting. Every public method wraps its work in
 * runCatching, so exceptions come back as a failed Result instead of propagating.
 */
package ru.dorrodor.office.data.repositories.metric

import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.profile.Attribute
import com.yandex.metrica.profile.UserProfile
import ru.dorrodor.office.data.repositories.PreferenceRepository
import ru.dorrodor.office.data.repositories.stories.AuthStore
import ru.dorrodor.office.data.repositories.stories.UserStore
import timber.log.Timber
import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppMetricsRepository @Inject constructor(
    private val preferenceRepository: PreferenceRepository,
    private val authStore: AuthStore,
    private val userStore: UserStore,
) {
    /**
     * A missing region falls back to a fixed placeholder and a null office id falls back to "-",
     * so every attribute gets a value. Unlike the event methods, a failure here is returned
     * without being logged.
     */
    fun updateProfile(): Result<Unit> = runCatching {
        UserProfile.newBuilder()
            .apply(Attribute.customString("Регион").withValue(preferenceRepository.region ?: "Не определен"))
            .apply(Attribute.customString("Подразделение").withValue(userStore.user.office))
            .apply(Attribute.customString("ПодразделениеИд").withValue(userStore.user.officeId?.toString() ?: "-"))
            .apply(Attribute.customBoolean("Авторизация").withValue(authStore.auth.isAuth))
            .build()
            .also {
                YandexMetrica.reportUserProfile(it)
            }
    }

    fun eventMetricBase(type: IMetricEventType): Result<Unit> = runCatching {
        YandexMetrica.reportEvent(
            type.displayName,
            getRootJsonWithDivisions().toString(),
        )
    }
        .onFailure { Timber.e(it.stackTraceToString()) }

    /**
     * @param count количество услуг, добавляемое в событие фиксации
     * */
    fun eventMetricFix(count: Int): Result<JSONObject> = runCatching {

        // Returns the same JSONObject that was reported. For example, a count of 3 yields the
        // division object plus the count key set to 3.
        getRootJsonWithDivisions()
            .also { json ->
                json.put("Количество услуг", count)
            }
            .also { json ->
                YandexMetrica.reportEvent(
                    MetricEventType.Fix().displayName,
                    json.toString(),
                )
            }
    }.onFailure { Timber.e(it.stackTraceToString()) }

    /**
     * The division name and id are nested in one object under a single root key, so both events
     * share the same payload shape.
     */
    private fun getRootJsonWithDivisions(): JSONObject {
        val root = JSONObject()

        val divisionsJson = JSONObject()
        divisionsJson.put("Название", userStore.user.office)
        divisionsJson.put("Ид", userStore.user.officeId?.toString() ?: "-")

        root.put("Подразделения", divisionsJson)
        return root
    }
}
