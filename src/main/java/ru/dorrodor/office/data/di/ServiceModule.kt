/*
 * Builds the app-wide Hilt singletons: Android system services, a description of the installed
 * build read from the manifest, the updater built from that description, and five JSON-backed
 * DataStores. The app context is the input to every provider. BuildAppInfo depends on the
 * PackageManager binding, and IUpdater in turn depends on BuildAppInfo, so Hilt resolves them in
 * that order. Each DataStore pairs a Moshi-generated adapter with its own file and its own IO
 * coroutine scope.
 */
package ru.dorrodor.office.data.di

import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.PowerManager

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.dataStoreFile
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.squareup.moshi.Moshi

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import java.io.InputStream
import java.io.OutputStream

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import ru.dorrodor.appupdater.IUpdater
import ru.dorrodor.appupdater.Updater
import ru.dorrodor.geo.ServiceLocationFactory
import ru.dorrodor.geobase.ILocationService
import ru.dorrodor.office.domain.models.Auth
import ru.dorrodor.office.domain.models.AuthJsonAdapter
import ru.dorrodor.office.domain.models.BuildAppInfo
import ru.dorrodor.office.domain.models.OfflineMode
import ru.dorrodor.office.domain.models.OfflineModeJsonAdapter
import ru.dorrodor.office.domain.models.Parameters
import ru.dorrodor.office.domain.models.ParametersJsonAdapter
import ru.dorrodor.office.domain.models.User
import ru.dorrodor.office.domain.models.UserJsonAdapter
import ru.dorrodor.office.ui.setting.Settings
import ru.dorrodor.office.ui.setting.SettingsJsonAdapter

@Module
@InstallIn(SingletonComponent::class)
object ServiceModule {

    @Provides
    @Singleton
    fun providePackageManager(@ApplicationContext context: Context): PackageManager {
        return context.packageManager
    }

    @Provides
    @Singleton
    fun provideAppInfo(@ApplicationContext context: Context, packageManager: PackageManager): BuildAppInfo {
        // Only versionName is taken from PackageInfo. Every other BuildAppInfo field comes from
        // the application's manifest meta-data below.
        val packageInfo = packageManager.getPackageInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        )
        // The GET_META_DATA flag is what makes ApplicationInfo.metaData get filled from the
        // manifest <meta-data> entries. Without it the Bundle would not be loaded.
        val info = packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // Bundle getters fall back when a key is absent: getBoolean gives false, getInt gives 0,
        // and getString gives null, which the elvis turns into "". For example, a manifest entry
        // CODE=42 yields versionCode 42, while a missing CODE yields 0.
        return BuildAppInfo(
            applicationId = info.packageName,
            debug = info.metaData.getBoolean("DEBUG"),
            versionName = packageInfo.versionName ?: "",
            versionCode = info.metaData.getInt("CODE"),
            mapkitKey = info.metaData.getString("MAPKIT") ?: "",
            metricKey = info.metaData.getString("METRIC") ?: ""
        )
    }

    @Provides
    @Singleton
    fun provideUpdater(@ApplicationContext context: Context, appInfo: BuildAppInfo): IUpdater {
        // The updater receives the code from the CODE meta-data entry, not from PackageInfo, so
        // whatever number the manifest declares there is what it compares against.
        return Updater(
            context = context,
            versionCode = appInfo.versionCode,
            applicationId = appInfo.applicationId
        )
    }

    @Provides
    @Singleton
    fun provideSharedLogin(@ApplicationContext context: Context): SharedPreferences {
        // Every injection of plain SharedPreferences gets this one file named "prefs".
        // MODE_PRIVATE keeps it readable only by this app.
        return context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
    }

    @Provides
    @Singleton
    fun provideContentResolver(@ApplicationContext context: Context): ContentResolver {
        return context.contentResolver
    }

    @Provides
    @Singleton
    fun provideLocationClient(@ApplicationContext context: Context): FusedLocationProviderClient {
        // Google Play services client for fused location, bound to the application context so it
        // does not hold an Activity.
        return LocationServices.getFusedLocationProviderClient(context)
    }

    @Provides
    @Singleton
    fun provideLocationManager(@ApplicationContext context: Context): LocationManager {
        return context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    @Provides
    @Singleton
    fun provideLocationService(@ApplicationContext context: Context): ILocationService {
        // The concrete ILocationService is whatever the factory's getService picks for this
        // context. This module does not choose it.
        return ServiceLocationFactory(context).getService()
    }

    @Provides
    @Singleton
    fun provideConnectivityManager(@ApplicationContext context: Context): ConnectivityManager {
        return context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    @Provides
    @Singleton
    fun provideNotificationManager(@ApplicationContext context: Context): NotificationManager {
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    @Provides
    @Singleton
    fun providePowerManager(@ApplicationContext context: Context): PowerManager {
        return context.getSystemService(Context.POWER_SERVICE) as PowerManager
    }

    @Provides
    @Singleton
    fun provideSettingsDataStore(@ApplicationContext context: Context): DataStore<Settings> {
        // This store builds its own bare Moshi instance. The other four stores take the injected
        // Moshi binding.
        val moshi = Moshi.Builder().build()
        // DataStore allows only one active instance per file, and the @Singleton scope on this
        // provider is what keeps a single instance for settings.json.
        return DataStoreFactory.create(
            serializer = object : Serializer<Settings> {

                // Returned by DataStore when the file does not exist yet, for example on first
                // launch.
                override val defaultValue: Settings = Settings()

                // Reads the whole stream into memory, decodes it as UTF-8, and parses it with the
                // generated adapter. If the file holds the JSON literal null, fromJson returns
                // null and the default Settings is used instead.
                override suspend fun readFrom(input: InputStream): Settings {
                    try {
                        return SettingsJsonAdapter(moshi).fromJson(input.readBytes().decodeToString())
                            ?: defaultValue
                    } catch (exception: InvalidProtocolBufferException) {
                        throw CorruptionException("Cannot read proto.", exception)
                    }
                }

                override suspend fun writeTo(t: Settings, output: OutputStream) {
                    // The new value is serialized to a UTF-8 JSON string and written in full.
                    // DataStore calls this only from its own write path, after an updateData
                    // transform.
                    output.write(SettingsJsonAdapter(moshi).toJson(t).encodeToByteArray())
                }
            },
            produceFile = { context.dataStoreFile("settings.json") },
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        )
    }

    @Provides
    @Singleton
    fun provideOfflineModeDataStore(
        @ApplicationContext context: Context,
        moshi: Moshi
    ): DataStore<OfflineMode> {
        // Same read and write scheme as the settings store, but for OfflineMode in offline.json,
        // using the injected Moshi.
        return DataStoreFactory.create(
            serializer = object : Serializer<OfflineMode> {

                override val defaultValue: OfflineMode = OfflineMode()

                override suspend fun readFrom(input: InputStream): OfflineMode {
                    try {
                        // A missing file yields OfflineMode(), and JSON null also falls back to
                        // that default.
                        return OfflineModeJsonAdapter(moshi).fromJson(input.readBytes().decodeToString())
                            ?: defaultValue
                    } catch (exception: InvalidProtocolBufferException) {
                        throw CorruptionException("Cannot read proto.", exception)
                    }
                }

                override suspend fun writeTo(t: OfflineMode, output: OutputStream) {
                    output.write(OfflineModeJsonAdapter(moshi).toJson(t).encodeToByteArray())
                }
            },
            produceFile = { context.dataStoreFile("offline.json") },
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        )
    }

    @Provides
    @Singleton
    fun provideParametersDataStore(
        @ApplicationContext context: Context,
        moshi: Moshi
    ): DataStore<Parameters> {
        // Parameters are stored the same way in parameters.json. A separate file lets this store
        // update independently of the others.
        return DataStoreFactory.create(
            serializer = object : Serializer<Parameters> {

                override val defaultValue: Parameters = Parameters()

                override suspend fun readFrom(input: InputStream): Parameters {
                    try {
                        return ParametersJsonAdapter(moshi).fromJson(input.readBytes().decodeToString())
                            ?: defaultValue
                    } catch (exception: InvalidProtocolBufferException) {
                        throw CorruptionException("Cannot read proto.", exception)
                    }
                }

                override suspend fun writeTo(t: Parameters, output: OutputStream) {
                    output.write(ParametersJsonAdapter(moshi).toJson(t).encodeToByteArray())
                }
            },
            produceFile = { context.dataStoreFile("parameters.json") },
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        )
    }

    @Provides
    @Singleton
    fun provideAuthDataStore(
        @ApplicationContext context: Context,
        moshi: Moshi
    ): DataStore<Auth> {
        // Auth gets its own store in auth.json, so authentication writes never rewrite the user or
        // settings files.
        return DataStoreFactory.create(
            serializer = object : Serializer<Auth> {

                override val defaultValue: Auth = Auth()

                override suspend fun readFrom(input: InputStream): Auth {
                    try {
                        // The injected Moshi is passed to the generated adapter, which uses it for
                        // any nested types it needs to resolve.
                        return AuthJsonAdapter(moshi).fromJson(input.readBytes().decodeToString())
                            ?: defaultValue
                    } catch (exception: InvalidProtocolBufferException) {
                        throw CorruptionException("Cannot read proto.", exception)
                    }
                }

                override suspend fun writeTo(t: Auth, output: OutputStream) {
                    output.write(AuthJsonAdapter(moshi).toJson(t).encodeToByteArray())
                }
            },
            produceFile = { context.dataStoreFile("auth.json") },
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        )
    }

    @Provides
    @Singleton
    fun provideUserDataStore(
        @ApplicationContext context: Context,
        moshi: Moshi
    ): DataStore<User> {
        // User data goes in user.json, following the same pattern with its own scope and default
        // User().
        return DataStoreFactory.create(
            serializer = object : Serializer<User> {

                override val defaultValue: User = User()

                override suspend fun readFrom(input: InputStream): User {
                    try {
                        return UserJsonAdapter(moshi).fromJson(input.readBytes().decodeToString())
                            ?: defaultValue
                    } catch (exception: InvalidProtocolBufferException) {
                        throw CorruptionException("Cannot read proto.", exception)
                    }
                }

                override suspend fun writeTo(t: User, output: OutputStream) {
                    // A fresh adapter is created on each write, as in readFrom. The bytes written
                    // are exactly the UTF-8 JSON of the whole User object.
                    output.write(UserJsonAdapter(moshi).toJson(t).encodeToByteArray())
                }
            },
            produceFile = { context.dataStoreFile("user.json") },
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        )
    }
}
