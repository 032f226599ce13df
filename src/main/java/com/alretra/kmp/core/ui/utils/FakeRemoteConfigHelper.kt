package com.alretra.kmp.core.ui.utils

import com.alretra.kmp.core.domain.config.model.ParkHourAvailability
import com.alretra.kmp.core.domain.home.AppBehaviorConfig
import com.alretra.kmp.core.domain.home.ForcedParkChangeConfig
import com.alretra.kmp.core.domain.home.HomeParkReselectionConfig
import com.alretra.kmp.core.domain.home.OffboardedParkConfig

/**
 * RemoteConfigHelper with a fixed feature flag that needs no remote fetch.
 */
class FakeRemoteConfigHelper : RemoteConfigHelper {
    override suspend fun fetchRemoteString(): String? {
        TODO("Not yet implemented")
    }

    /**
     * Always false, so code gated on this flag takes its disabled path with this helper.
     */
    override val isFeatureEnabled: Boolean
        get() = false
    override val apiBaseUrl: String
        get() = TODO("Not yet implemented")
    override val minimumVersion: String?
        get() = TODO("Not yet implemented")
    override val appName: String
        get() = TODO("Not yet implemented")
    override val forcedParkChangeConfig: ForcedParkChangeConfig
        get() = TODO("Not yet implemented")
    override val language: String
        get() = TODO("Not yet implemented")

    override fun getOffboardedParkConfigs(): List<OffboardedParkConfig> {
        TODO("Not yet implemented")
    }

    /**
     * Narrows the interface's nullable return to non-null, which Kotlin allows in an override.
     */
    override fun getParkHourAvailability(): ParkHourAvailability {
        TODO("Not yet implemented")
    }

    override fun getAppBehaviorConfig(): AppBehaviorConfig {
        TODO("Not yet implemented")
    }

    override fun getHomeParkReselectionConfig() : HomeParkReselectionConfig {
        TODO("Not yet implemented")
    }

    override fun getSessionToken(): String? {
        TODO("Not yet implemented")
    }
}
