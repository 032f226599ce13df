package com.alretra.kmp.core.domain.home

import com.alretra.kmp.core.domain.pois.model.OperatingHourEvent
import com.alretra.kmp.core.domain.radar.model.RadarDataModel

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow
import org.mobilenativefoundation.store.store5.StoreReadResponse

/**
 * Suspend members must run inside a coroutine; observe members return Flows that callers collect
 * for updates.
 */
interface ParkRepository {

    suspend fun fetchParkInfo(): Boolean

    suspend fun refreshParks()

    fun observeParks(): Flow<ImmutableList<ParkDomain>>

    suspend fun resolvePark(id: String): ParkDomain?

    suspend fun getCurrentPark(): ParkDomain?

    suspend fun fetchParkConfig(parkId: String): List<DynamicEvents>

    suspend fun fetchAllParks(): Boolean

    /**
     * The list parameter is nullable, so implementations must accept null as input.
     */
    suspend fun saveParkList(parks: ArrayList<ParkDomain>?)

    suspend fun saveParkId(parkId: String)

    suspend fun loadParkMarketing(parkId: String): ProductMarketing?

    /** Records the visit and gives the park's signature event (Haunt, Winterfest ...) when one is stored. */
    suspend fun updateLastVisit(parkId: String, thresholdMillis: Long): OperatingHourEvent?

    suspend fun deletePark(parkId: String)

    suspend fun clearFavorites()

    fun observeHomePark(): Flow<ParkDomain?>

    fun observeRadarUpdates(): Flow<RadarDataModel?>

    fun observeParkModes(showAll: Boolean): Flow<ImmutableList<ParkMode>>

    suspend fun fetchParkDetails(parkId: String): ParkDomain?

    suspend fun fetchRadarData(parkId: String): RadarDataModel?

    suspend fun updateParkStatus(parkId: String)

    suspend fun loadPoiConfig(): PoiConfig

    fun observeParkById(parkId: String): Flow<ParkDomain?>

    fun observeParkStatus(parkId: String): Flow<ParkStatusEnum?>

    suspend fun loadSelectedPark(): ParkDomain?

    suspend fun setFavorite(parkId: String)
    suspend fun removeFavorite(parkId: String)

    /**
     * The result is typed Any?, so callers must check or cast it themselves.
     */
    suspend fun fetchParkData(parkId: String): Any?

    suspend fun resetParks()

    fun observeFavorites(): Flow<ImmutableList<String>>
    fun observeAlerts(): Flow<ImmutableList<String>>
    fun observeParkFimsCodes(): Flow<StoreReadResponse<ParkFimsCodeConfig>>
    fun observeParkWithStatus(parkId: String, showStatus: Boolean): Flow<ParkDomain?>
    /**
     * Not suspend, unlike the other lookups; a null result is distinct from false.
     */
    fun isFavorite(parkId: String): Boolean?
}
