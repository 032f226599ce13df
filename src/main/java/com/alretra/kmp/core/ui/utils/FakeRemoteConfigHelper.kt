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
    override fun isFeatureEnabled(): Boolean
        = false
    override fun getApiBaseUrl(): String
        = TODO("Not yet implemented")
    override fun getMinimumVersion(): String?
        = TODO("Not yet implemented")
    override fun getAppName(): String
        = TODO("Not yet implemented")
    override fun getForcedParkChangeConfig(): ForcedParkChangeConfig
        = TODO("Not yet implemented")
    override fun getLanguage(): String
        = TODO("Not yet implemented")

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
