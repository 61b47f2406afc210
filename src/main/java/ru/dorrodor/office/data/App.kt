/*
 * Starts the application process. Hilt fills the injected fields. Coil gets an app-wide image
 * loader built on the injected data client. The ThreeTen time-zone data is loaded. Depending on
 * the build, either Timber logging or YandexMetrica analytics is switched on. In the analytics
 * case, a user profile is sent, built from the region preference, the stored user's office and the
 * auth state.
 */
package ru.dorrodor.office.data

import android.app.Application
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.util.DebugLogger
import com.jakewharton.threetenabp.AndroidThreeTen
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import com.yandex.metrica.profile.Attribute
import com.yandex.metrica.profile.UserProfile
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import ru.dorrodor.office.data.di.NetworkingModule
import ru.dorrodor.office.data.repositories.PreferenceRepository
import ru.dorrodor.office.data.repositories.stories.AuthStore
import ru.dorrodor.office.data.repositories.stories.UserStore
import ru.dorrodor.office.domain.models.BuildAppInfo
import timber.log.Timber

@HiltAndroidApp
class App : Hilt_App(), ImageLoaderFactory {

    @Inject
    lateinit var preferenceRepository: PreferenceRepository

    @Inject
    lateinit var authStore: AuthStore

    @Inject
    lateinit var scope: CoroutineScope

    @Inject
    @NetworkingModule.DataClient
    lateinit var client: OkHttpClient

    @Inject
    lateinit var buildAppInfo: BuildAppInfo

    @Inject
    lateinit var userStore: UserStore

    /**
     * Coil calls this when the first image request needs the app-wide loader. The lambda hands
     * Coil the injected data client, so image requests go through that client's setup.
     */
    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(this)
            .crossfade(true)
            .logger(DebugLogger())
            .okHttpClient { client }
            .build()
    }

    override fun onCreate() {
        super.onCreate()
        // Loads the time-zone rules that org.threeten.bp types such as LocalDateTime rely on.
        AndroidThreeTen.init(this)
        if (buildAppInfo.debug) {
            Timber.plant(Timber.DebugTree())
        }
        // Analytics start only outside debug builds. The work is launched on the injected scope,
        // so onCreate does not wait for it. runCatching drops any exception from activation or
        // profile building instead of failing startup.
        if (!buildAppInfo.debug) {
            scope.launch {
                runCatching {
                    val config = YandexMetricaConfig.newConfigBuilder(buildAppInfo.metricKey)
                        .withCrashReporting(true)
                        .withAppVersion(buildAppInfo.versionName)
                        .withLogs()
                        .build()
                    YandexMetrica.activate(this@App, config)
                    YandexMetrica.enableActivityAutoTracking(this@App)
                    // The region attribute falls back to a fixed text when the preference is null,
                    // and the office id falls back to "-" when it is null.
                    YandexMetrica.reportUserProfile(
                        UserProfile.newBuilder()
                            .apply(
                                Attribute.customString("Регион")
                                    .withValue(preferenceRepository.region ?: "Не определен")
                            )
                            .apply(
                                Attribute.customString("Подразделение")
                                    .withValue(userStore.user.office)
                            )
                            .apply(
                                Attribute.customString("ПодразделениеИд")
                                    .withValue(userStore.user.officeId?.toString() ?: "-")
                            )
                            .apply(
                                Attribute.customBoolean("Авторизация").withValue(authStore.auth.isAuth)
                            ).build()
                    )
                }
            }
        }

    }
}
