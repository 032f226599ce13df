/*
 * Declares the park data contract for the home domain. Suspend methods return one current value
 * per call, while Flow methods keep emitting over time. Most observe methods wrap results in
 * Store5's StoreReadResponse, so collectors get loading and error responses as well as data.
 * getHomePark and getHomeParkNonFlow offer a streaming and a one-shot form of a nullable home
 * park.
 */
package com.alretra.kmp.core.domain.home

import com.alretra.kmp.core.domain.pois.model.OperatingHourEvent
import com.alretra.kmp.core.domain.radar.model.RadarDataModel

import kotlinx.coroutines.flow.Flow
import org.mobilenativefoundation.store.store5.StoreReadResponse

interface ParkRepository {

    suspend fun hasWaitTimeInPark(parkId: String): Boolean

    suspend fun getParkByType(parkTypes: List<String>?): List<ParkDomain>

    suspend fun getWalletConfig(parkId: String): List<WalletCategory>

    suspend fun getHomeParkNonFlow(): ParkDomain?

    suspend fun getAllPark(): List<ParkDomain>

    suspend fun getParkTimezone(parkId: String): String?

    suspend fun getConfigSignatureEvent(parkId: String): ConfigSignatureEvent?

    suspend fun getHeightConfig(parkId: String): HeightConfig

    /**
     * Radar, phone-number and dynamic-link lookups are keyed by park code rather than park id, so
     * callers must pass the right identifier. This fetch returns a single RadarDataModel, while
     * getRadarUpdates streams them.
     */
    suspend fun fetchRadarData(parkCode: String): RadarDataModel

    suspend fun isPhoneNumberSupported(parkCode: String): Boolean

    suspend fun getAllDynamicLinkList(parkCode: String): List<DynamicEvents>

    suspend fun getParkOperatingHour(): List<AllParkOperatingHours>

    suspend fun getSelectableParks(): List<ParkDomain>

    suspend fun clearParkConfig()

    suspend fun isForceParkSelectionRequired(): Boolean

    /**
     * Emissions are nullable, so collectors must handle there being no home park.
     */
    fun getHomePark(): Flow<ParkDomain?>

    fun observeParks(refresh: Boolean): Flow<StoreReadResponse<List<ParkDomain>>>

    fun getRadarUpdates(): Flow<RadarDataModel>

    fun observeParkFastLane(): Flow<StoreReadResponse<ParkFastLaneConfig>>

    fun observeMfoHomeButtonConfig(): Flow<StoreReadResponse<MfoHomeButtonConfig>>

    fun observeParkFimsCodes(): Flow<StoreReadResponse<ParkFimsCodeConfig>>

    fun observeDynamicLinks(parkId: String): Flow<StoreReadResponse<List<DynamicEvents>>>

    fun observeOneShotConfig(): Flow<StoreReadResponse<ParkOneShotConfig>>

    /** The park's signature event (Haunt, Winterfest ...) among its stored operating-hour events, or null. */
    suspend fun getSignatureEvent(parkId: String, posixMilliseconds: Long): OperatingHourEvent?

    suspend fun clearParkProducts()

    suspend fun clearDynamicLinks()

    suspend fun getDistanceUnit(parkId: String): String?

    suspend fun getHeightUnit(parkId: String): String?

    suspend fun getPicturesUrl(parkId: String): String

    suspend fun setHomePark(parkId: String)

    /**
     * Park config and products are keyed by park id. Only config takes a refresh flag here, as
     * observeParks does.
     */
    fun observeParkConfig(parkId: String, refresh: Boolean): Flow<StoreReadResponse<ParkConfig>>

    fun observeParkProducts(parkId: String): Flow<StoreReadResponse<ParkProduct>>
}
