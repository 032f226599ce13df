/*
 * Reads app settings from Firebase Remote Config and turns them into domain objects or raw strings
 * for shared code. The client is configured and a fetch-and-activate is started once, when the
 * helper is built, without waiting for it. Getters called early therefore return whatever values
 * are already active. JSON-valued keys are decoded leniently, ignoring unknown fields. A missing
 * or malformed value falls back to an empty list, null or a default-constructed object instead of
 * throwing. Only fetchAppConfig forces a fresh fetch and waits for it.
 */
package com.alretra.android.utils

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.alretra.kmp.core.domain.config.model.ParkHourAvailability
import com.alretra.kmp.core.domain.home.AppBehaviorConfig
import com.alretra.kmp.core.domain.home.ForcedParkChangeConfig
import com.alretra.kmp.core.domain.home.HomeParkReselectionConfig
import com.alretra.kmp.core.domain.home.OffboardedParkConfig
import com.alretra.kmp.core.ui.utils.RemoteConfigHelper
import com.alretra.kmp.core.utils.await

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class AndroidRemoteConfigHelper : RemoteConfigHelper {

    /**
     * Fetched values count as fresh for 43200 seconds (twelve hours), so the fetchAndActivate
     * started here can reuse cached values within that window.
     */
    private val remoteConfig = Firebase.remoteConfig.apply {
        setConfigSettingsAsync(
            remoteConfigSettings { minimumFetchIntervalInSeconds = 43200 },
        )
        fetchAndActivate()
    }

    override fun getOffboardedParkConfigs(): List<OffboardedParkConfig> {
        val raw = remoteConfig.getString("offboardedParksJson")
        // Any decoding failure yields an empty list rather than an error, so callers never see an
        // exception from a bad remote value.
        return try {
            Json { ignoreUnknownKeys = true }.decodeFromString<List<OffboardedParkConfig>>(raw)
        } catch (e: Exception) {
            emptyList()
        }
    }

    override fun getParkHourAvailability(): ParkHourAvailability? {
        val raw = remoteConfig.getString("parkTypeHourAvailability")
        return try {
            Json { ignoreUnknownKeys = true }.decodeFromString<ParkHourAvailability?>(raw)
        } catch (e: Exception) {
            null
        }
    }

    override fun getAppBehaviorConfig(): AppBehaviorConfig {
        val raw = remoteConfig.getString("appBehaviorConfig")
        return try {
            Json { ignoreUnknownKeys = true }.decodeFromString<AppBehaviorConfig>(raw)
        } catch (e: Exception) {
            AppBehaviorConfig()
        }
    }

    override fun getHomeParkReselectionConfig(): HomeParkReselectionConfig {
        val raw = remoteConfig.getString(
            "homeParkReselectionConfig",
        )
        return try {
            Json { ignoreUnknownKeys = true }.decodeFromString<HomeParkReselectionConfig>(raw)
        } catch (e: Exception) {
            HomeParkReselectionConfig()
        }
    }

    /**
     * Returned undecoded, like the other plain string getters below; callers parse these values
     * themselves.
     */
    override fun getPhoneNumberSupportedParks(): String {
        return remoteConfig.getString("phoneNumberSupportedParks")
    }

    override suspend fun fetchAppConfig(): String? = withContext(Dispatchers.IO) {
        try {
            // A cache expiration of zero bypasses the twelve-hour interval so the value is fetched
            // now, and it must be activated before getString can see it.
            remoteConfig.fetch(0).await()
            remoteConfig.activate().await()
            remoteConfig.getString("appConfigJson")
        } catch (e: Exception) {
            null
        }
    }

    override fun getFimsParkCodes(): String {
        return remoteConfig.getString("fimsParkCodes")
    }

    override fun getFastLaneConfig(): String {
        return remoteConfig.getString("fastLane")
    }

    override fun getMfoHomeButtonConfig(): String {
        return remoteConfig.getString("homeMfoButtonConfig")
    }

    /**
     * True only when the remote value under minVersionAndroid is greater than the built-in
     * 50066.0; for example, a remote 50070 gives true and a remote 50066 gives false.
     */
    override fun isForcedUpdateRequired(): Boolean {
        val minVersion =
            50066.0
        val currentVersion =
            remoteConfig.getDouble("minVersionAndroid")
        return minVersion < currentVersion
    }

    override fun getForcedParkChangeConfig(): ForcedParkChangeConfig {
        val raw =
            remoteConfig.getString("forcedParkChangeCodesJson")
        return try {
            Json { ignoreUnknownKeys = true }.decodeFromString<ForcedParkChangeConfig>(raw)
        } catch (e: Exception) {
            ForcedParkChangeConfig()
        }
    }

    override fun getOneShotConfig(): String = remoteConfig.getString("oneShot")
}
