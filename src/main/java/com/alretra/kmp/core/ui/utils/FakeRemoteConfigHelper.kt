/*
 * Implements all twelve RemoteConfigHelper members as overrides. The forced-update check returns a
 * constant false, so callers of this helper always see that no forced update is required.
 */
package com.alretra.kmp.core.ui.utils

import com.alretra.kmp.core.domain.config.model.ParkHourAvailability
import com.alretra.kmp.core.domain.home.AppBehaviorConfig
import com.alretra.kmp.core.domain.home.ForcedParkChangeConfig
import com.alretra.kmp.core.domain.home.HomeParkReselectionConfig
import com.alretra.kmp.core.domain.home.OffboardedParkConfig

class FakeRemoteConfigHelper : RemoteConfigHelper {
    override suspend fun fetchAppConfig(): String? {
        TODO("Not yet implemented")
    }

    /**
     * The result is a constant, so it does not depend on fetched config or on whether
     * fetchAppConfig ever ran.
     */
    override fun isForcedUpdateRequired(): Boolean
        = false
    /**
     * Declares String where the interface allows String?; Kotlin lets an override narrow its
     * return type to non-null.
     */
    override fun getFimsParkCodes(): String
        = TODO("Not yet implemented")
    override fun getFastLaneConfig(): String?
        = TODO("Not yet implemented")
    override fun getMfoHomeButtonConfig(): String
        = TODO("Not yet implemented")
    override fun getForcedParkChangeConfig(): ForcedParkChangeConfig
        = TODO("Not yet implemented")
    /**
     * Also narrowed to non-null String from the interface's String?.
     */
    override fun getOneShotConfig(): String
        = TODO("Not yet implemented")

    override fun getOffboardedParkConfigs(): List<OffboardedParkConfig> {
        TODO("Not yet implemented")
    }

    /**
     * Narrowed to non-null from the interface's ParkHourAvailability?.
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

    override fun getPhoneNumberSupportedParks(): String? {
        TODO("Not yet implemented")
    }
}
