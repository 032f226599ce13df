/*
 * Declares the remote-configuration surface: one suspending fetch, then synchronous getters for
 * typed park and app configs, raw String values and a forced-update flag.
 */
package com.alretra.kmp.core.ui.utils

import com.alretra.kmp.core.domain.config.model.ParkHourAvailability
import com.alretra.kmp.core.domain.home.AppBehaviorConfig
import com.alretra.kmp.core.domain.home.ForcedParkChangeConfig
import com.alretra.kmp.core.domain.home.HomeParkReselectionConfig
import com.alretra.kmp.core.domain.home.OffboardedParkConfig

interface RemoteConfigHelper {
    /**
     * The only suspending member, so it must be called from a coroutine; its String result may be
     * null.
     */
    suspend fun fetchAppConfig(): String?

    fun getOffboardedParkConfigs(): List<OffboardedParkConfig>

    /**
     * Nullable, unlike the other typed config getters, so callers must handle a missing
     * availability.
     */
    fun getParkHourAvailability(): ParkHourAvailability?

    fun getAppBehaviorConfig(): AppBehaviorConfig

    fun getHomeParkReselectionConfig(): HomeParkReselectionConfig

    fun getPhoneNumberSupportedParks(): String?

    fun getFimsParkCodes(): String?

    fun getFastLaneConfig(): String?

    fun getMfoHomeButtonConfig(): String?

    fun isForcedUpdateRequired(): Boolean

    fun getForcedParkChangeConfig(): ForcedParkChangeConfig

    fun getOneShotConfig(): String?

    companion object
}
