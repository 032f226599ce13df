// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig, firebase-config, not served here).
// No Firebase service is reached: a fetch reads the values (a JSON object of keys and values) from the
// stub back end's /remote-config, at the app's back-end setting (system property alretra.backendUrl).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import org.json.JSONObject
import java.net.URL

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

class FirebaseRemoteConfig private constructor() {

    private var settings = FirebaseRemoteConfigSettings.Builder().build()
    private var fetched: Map<String, String>? = null
    private var active: Map<String, String> = emptyMap()

    @Synchronized
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /**
     * Reads the values from the server. The server is on this machine, so every fetch reaches it: the
     * minimum interval is not applied. The values read take effect on [activate].
     */
    @Synchronized
    fun fetch(@Suppress("UNUSED_PARAMETER") minimumFetchIntervalInSeconds: Long): Task<Void?> {
        val url = (System.getProperty("alretra.backendUrl") ?: "http://localhost:8080") + "/remote-config"
        return try {
            val connection = URL(url).openConnection().apply { connectTimeout = 2_000; readTimeout = 10_000 }
            val json = JSONObject(connection.getInputStream().bufferedReader().use { it.readText() })
            fetched = json.keys().asSequence().associateWith { json.get(it).toString() }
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

    /** Fetches and activates. */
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
        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseRemoteConfig = instance ?: FirebaseRemoteConfig().also { instance = it }
    }
}

class FirebaseRemoteConfigException(message: String) : Exception(message)
