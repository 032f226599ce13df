// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig, firebase-config, not served here).
// No Firebase service is reached: a fetch reads the values from the local settings file
// remote_config.json (a JSON object of keys and values) in the app's files directory.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import org.json.JSONObject
import java.io.File

/** The config instance of the default Firebase app. */
val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

/** Builds config settings. */
fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }

    companion object {
        const val DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 43_200L
    }
}

class FirebaseRemoteConfig private constructor(private val context: Context) {

    private var settings = FirebaseRemoteConfigSettings.Builder().build()
    private var lastFetchMillis = 0L
    private var fetched: Map<String, String>? = null
    private var active: Map<String, String> = emptyMap()

    @Synchronized
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /**
     * Reads the settings file, unless the last read was less than [minimumFetchIntervalInSeconds]
     * ago. The values read take effect on [activate].
     */
    @Synchronized
    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void?> {
        val now = System.currentTimeMillis()
        if (lastFetchMillis != 0L && now - lastFetchMillis < minimumFetchIntervalInSeconds * 1000) {
            return Tasks.forResult(null)
        }
        val file = File(context.filesDir, SETTINGS_FILE)
        return try {
            val json = if (file.exists()) JSONObject(file.readText()) else JSONObject()
            fetched = json.keys().asSequence().associateWith { json.get(it).toString() }
            lastFetchMillis = now
            Tasks.forResult(null)
        } catch (e: Exception) {
            Tasks.forException(FirebaseRemoteConfigException("Fetch failed: ${e.message}"))
        }
    }

    /** Makes the last fetched values active; true when there were values to activate. */
    @Synchronized
    fun activate(): Task<Boolean> {
        val values = fetched ?: return Tasks.forResult(false)
        active = values
        fetched = null
        return Tasks.forResult(true)
    }

    /** Fetches (within the configured interval) and activates. */
    fun fetchAndActivate(): Task<Boolean> {
        val fetch = fetch(settings.minimumFetchIntervalInSeconds)
        return if (fetch.isSuccessful) activate() else Tasks.forException(fetch.exception!!)
    }

    /** The active value of [key], or "" when it has none. */
    @Synchronized
    fun getString(key: String): String = active[key] ?: ""

    /** The active value of [key] as a number, or 0.0 when it has none or it is not a number. */
    @Synchronized
    fun getDouble(key: String): Double = active[key]?.toDoubleOrNull() ?: 0.0

    companion object {
        /** The local settings file in the app's files directory. */
        const val SETTINGS_FILE = "remote_config.json"

        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseRemoteConfig =
            instance ?: FirebaseRemoteConfig(FirebaseApp.getInstance().applicationContext).also { instance = it }
    }
}

class FirebaseRemoteConfigException(message: String) : Exception(message)
