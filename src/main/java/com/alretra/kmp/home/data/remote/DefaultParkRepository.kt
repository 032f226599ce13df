/*
 * Serves park data by combining Store5 stores, a local SQLDelight-backed data source, remote
 * config, radar status and the profile repository. Suspend getters read a store once through
 * `get`, and most wrap the read in runCatching so that a failure becomes an empty list, null or a
 * default. Observers return Store streams whose read request depends on a refresh flag or is fixed
 * per method. The home park lives in the local database: setHomePark writes it, getHomePark
 * observes it, and getHomeParkNonFlow reads it once. Signature events join today's dated
 * park-config event with operating hours from the lazily injected PoiRepository.
 */
package com.alretra.kmp.home.data.remote

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOneOrNull
import com.alretra.kmp.core.domain.home.AllParkOperatingHours
import com.alretra.kmp.core.domain.home.ConfigSignatureEvent
import com.alretra.kmp.core.domain.home.DynamicEvents
import com.alretra.kmp.core.domain.home.HeightConfig
import com.alretra.kmp.core.domain.home.MfoHomeButtonConfig
import com.alretra.kmp.core.domain.home.ParkConfig
import com.alretra.kmp.core.domain.home.ParkDomain
import com.alretra.kmp.core.domain.home.ParkFastLaneConfig
import com.alretra.kmp.core.domain.home.ParkFimsCodeConfig
import com.alretra.kmp.core.domain.home.ParkModeCategoryFilter
import com.alretra.kmp.core.domain.home.ParkOneShotConfig
import com.alretra.kmp.core.domain.home.ParkProduct
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.home.WalletCategory
import com.alretra.kmp.core.domain.pois.PoiRepository
import com.alretra.kmp.core.domain.pois.model.OperatingHourEvent
import com.alretra.kmp.core.domain.profile.ProfileRepository
import com.alretra.kmp.core.domain.radar.RadarManager
import com.alretra.kmp.core.domain.radar.RadarStatusRepository
import com.alretra.kmp.core.domain.radar.model.RadarDataModel
import com.alretra.kmp.core.ui.utils.RemoteConfigHelper
import com.alretra.kmp.core.utils.DispatcherProvider
import com.alretra.kmp.core.utils.LocationHandler
import com.alretra.kmp.home.data.local.ParkLocalDataSource
import com.alretra.kmp.home.data.store.AllParkOperatingStore
import com.alretra.kmp.home.data.store.DynamicLinksStore
import com.alretra.kmp.home.data.store.MfoHomeButtonConfigStore
import com.alretra.kmp.home.data.store.ParkConfigStore
import com.alretra.kmp.home.data.store.ParkFastLaneStore
import com.alretra.kmp.home.data.store.ParkFimsCodeStore
import com.alretra.kmp.home.data.store.ParkOneShotStore
import com.alretra.kmp.home.data.store.ParkProductStore
import com.alretra.kmp.home.data.store.ParkStore
import com.alretra.kmp.home.domain.HomeParkReselectionValidator
import com.alretra.kmp.home.domain.toParkDomain
import kotlin.Lazy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.mobilenativefoundation.store.core5.ExperimentalStoreApi
import org.mobilenativefoundation.store.store5.StoreReadRequest
import org.mobilenativefoundation.store.store5.StoreReadResponse
import org.mobilenativefoundation.store.store5.impl.extensions.get
import kotlin.time.Clock

/**
 * Opt-in is required because some Store5 calls used here are marked experimental.
 */
@OptIn(ExperimentalStoreApi::class)
class DefaultParkRepository(
    private val locationHandler: LocationHandler,
    private val parkStore: ParkStore,
    private val parkConfigStore: ParkConfigStore,
    private val parkOneShotStore: ParkOneShotStore,
    private val parkFastLaneStore: ParkFastLaneStore,
    private val mfoHomeButtonConfigStore: MfoHomeButtonConfigStore,
    private val parkFimsCodeStore: ParkFimsCodeStore,
    private val parkProductStore: ParkProductStore,
    private val dynamicLinksStore: DynamicLinksStore,
    private val parkOperatingStore: AllParkOperatingStore,
    private val localDataSource: ParkLocalDataSource,
    private val radarManager: RadarManager,
    private val dispatcherProvider: DispatcherProvider,
    private val radarStatusRepository: RadarStatusRepository,
    private val profileRepository: ProfileRepository,
    private val remoteConfigHelper: RemoteConfigHelper
) : ParkRepository, KoinComponent {

    /**
     * Resolved from Koin through a Lazy rather than the constructor, so the lookup happens on
     * first use of the delegated property, and a missing binding fails at that call instead of at
     * construction.
     */
    private val poiRepositoryLazy: Lazy<PoiRepository> = inject()
    private val poiRepository: PoiRepository by poiRepositoryLazy

    private val homeParkReselectionValidatorLazy: Lazy<HomeParkReselectionValidator> = inject()
    private val homeParkReselectionValidator: HomeParkReselectionValidator by homeParkReselectionValidatorLazy

    // Looks through each park mode's own filters, then its category values' filters, for the minimum height filter.
    private fun findHeightFilter(config: ParkConfig?): ParkModeCategoryFilter? {
        // A missing config yields no filter, which leaves every HeightConfig field null.
        config ?: return null
        // Being a sequence, the search stops at the first match. For each park mode in list order,
        // the mode's own filters are checked before its categories' filters, so a match on the
        // first mode wins over any later one.
        return config.poiConfig.parkModes.asSequence().flatMap {
            val parkModeFilters = it.filters ?: emptyList()
            val categoryFilters = it.category?.values?.flatMap { it.filters ?: emptyList() } ?: emptyList()
            (parkModeFilters + categoryFilters)
        }.firstOrNull { it.fieldName == "height.minAlone" }
    }

    /**
     * A missing "has_wait_times" entry means true, while Kotlin's toBoolean turns any value other
     * than a case-insensitive "true" into false. Store failures are not caught here.
     */
    override suspend fun hasWaitTimeInPark(parkId: String): Boolean = 
        parkConfigStore.get(parkId).parkStrings.find { it.name == "has_wait_times" }?.value?.toBoolean() ?: true

    override suspend fun getParkByType(parkTypes: List<String>?): List<ParkDomain> =
        localDataSource.getParkByType(parkTypes).map { it.toParkDomain() }

    /**
     * Any store failure, including a missing config, yields an empty list.
     */
    override suspend fun getWalletConfig(parkId: String): List<WalletCategory> =
        runCatching { parkConfigStore.get(parkId).walletConfig.categories }.getOrDefault(emptyList())

    override suspend fun getHomeParkNonFlow(): ParkDomain? = localDataSource.getHomeParkNonFlow()?.toParkDomain()

    override suspend fun getAllPark(): List<ParkDomain> = runCatching { parkStore.get(Unit) }.getOrDefault(emptyList())

    /**
     * Null when the config read fails or has no "time_zone" string.
     */
    override suspend fun getParkTimezone(parkId: String): String? =
        runCatching { parkConfigStore.get(parkId) }.getOrNull()?.parkStrings?.find { it.name == "time_zone" }?.value

    /**
     * Loading and NoNewData responses are skipped, so first() suspends until a data or error
     * response arrives. An error has no data and produces an empty list.
     */
    suspend fun getOperatingHourSignatureEvent(parkId: String, posixMilliseconds: Long): List<OperatingHourEvent> =
        poiRepository.observeOperatingHours(parkId, false, posixMilliseconds)
            .filterNot { it is StoreReadResponse.Loading || it is StoreReadResponse.NoNewData }
            .first().dataOrNull()?.operatingHourEvents ?: emptyList()

    /**
     * "Today" comes from the device's default time zone, not the park's. Both range ends are
     * inclusive, so an event whose start and end fall on the same date matches on that date. If
     * several events match, the first in list order wins.
     */
    override suspend fun getConfigSignatureEvent(parkId: String): ConfigSignatureEvent? {
        val now = Clock.System.now()
        val timeZone = TimeZone.currentSystemDefault()
        val today = now.toLocalDateTime(timeZone).date
        return parkConfigStore.get(parkId).configSignatureEvents
            .firstOrNull { it.startLocalDate <= today && today <= it.endLocalDate }
    }

    /**
     * The config is read once and reused, so all four fields come from the same filter.
     * Non-numeric strings become null: "120" gives 120, while "1.2" gives null.
     */
    override suspend fun getHeightConfig(parkId: String): HeightConfig {
        val config = runCatching { parkConfigStore.get(parkId) }.getOrNull()
        return HeightConfig(
            findHeightFilter(config)?.minHeight?.toIntOrNull(),
            findHeightFilter(config)?.maxHeight?.toIntOrNull(),
            findHeightFilter(config)?.stepIn?.toIntOrNull(),
            findHeightFilter(config)?.extraHeight?.toIntOrNull()
        )
    }

    override suspend fun fetchRadarData(parkCode: String): RadarDataModel = radarManager.checkPark(parkCode)

    /**
     * A null list from remote config counts as unsupported.
     */
    override suspend fun isPhoneNumberSupported(parkCode: String): Boolean = remoteConfigHelper.getPhoneNumberSupportedParks()?.contains(parkCode) ?: false

    override suspend fun getAllDynamicLinkList(parkCode: String): List<DynamicEvents> =
        runCatching { dynamicLinksStore.get(parkCode) }.getOrDefault(emptyList())

    override suspend fun getParkOperatingHour(): List<AllParkOperatingHours> =
        runCatching { parkOperatingStore.get(Unit) }.getOrDefault(emptyList())

    /**
     * A park is dropped only when the first offboarded config with the same park code has
     * offboarded set to true. A park with no matching config stays selectable.
     */
    override suspend fun getSelectableParks(): List<ParkDomain> = remoteConfigHelper.getOffboardedParkConfigs().let { offboarded ->
        getAllPark().filter { park -> offboarded.firstOrNull { it.parkCode == park.parkCode }?.offboarded != true }
    }

    override suspend fun clearParkConfig() = parkConfigStore.clear()

    /**
     * An active reselection prompt forces selection before the remote flag is even read.
     * Otherwise, a disabled forced-change config returns false.
     */
    override suspend fun isForceParkSelectionRequired(): Boolean {
        if (homeParkReselectionValidator.shouldShowReselectionPrompt()) return true
        val forcedParkChangeConfig = remoteConfigHelper.getForcedParkChangeConfig()
        if (!forcedParkChangeConfig.enabled) return false
        val accessToken = profileRepository.getAccessToken()
        val homeParkCode = getHomeParkNonFlow()?.parkCode
        // Both sides are lowercased, so the comparison ignores case. Codes ["ABC"] match a home
        // park code "abc" or an access token "Abc". A null token or home code never matches.
        val forcedCodes = forcedParkChangeConfig.codes.map { it.lowercase() }.toMutableSet()
        return accessToken?.lowercase() in forcedCodes || homeParkCode?.lowercase() in forcedCodes
    }

    /**
     * The query flow re-emits whenever the underlying table changes. Mapping to one-or-null runs
     * on the local data source's default dispatcher and yields null when no home park row exists.
     */
    override fun getHomePark(): Flow<ParkDomain?> {
        val localDispatcherProvider = localDataSource.dispatcherProvider
        return localDataSource.parkListQueries.selectHomePark().asFlow()
            .mapToOneOrNull(localDispatcherProvider.default)
            .flowOn(localDispatcherProvider.default)
            .map { it?.toParkDomain() }
    }

    /**
     * With refresh set, the memory cache is skipped and a refresh is requested. Otherwise, cached
     * data is served without forcing a refresh.
     */
    override fun observeParks(refresh: Boolean): Flow<StoreReadResponse<List<ParkDomain>>> =
        parkStore.stream(
            if (refresh) StoreReadRequest.skipMemory(Unit, true) else StoreReadRequest.cached(Unit, false)
        )

    /**
     * The radar status is passed to RadarUpdatesMappedFlow, which produces the RadarDataModel
     * values.
     */
    override fun getRadarUpdates(): Flow<RadarDataModel> = RadarUpdatesMappedFlow(radarStatusRepository.status)

    /**
     * Here `true` is the store key, and each collection requests a fresh fetch. The other
     * single-config observers below follow the same pattern.
     */
    override fun observeParkFastLane(): Flow<StoreReadResponse<ParkFastLaneConfig>> = parkFastLaneStore.stream(StoreReadRequest.fresh(true))

    override fun observeMfoHomeButtonConfig(): Flow<StoreReadResponse<MfoHomeButtonConfig>> =
        mfoHomeButtonConfigStore.stream(StoreReadRequest.fresh(true))

    override fun observeParkFimsCodes(): Flow<StoreReadResponse<ParkFimsCodeConfig>> = parkFimsCodeStore.stream(StoreReadRequest.fresh(true))

    override fun observeDynamicLinks(parkId: String): Flow<StoreReadResponse<List<DynamicEvents>>> =
        dynamicLinksStore.stream(StoreReadRequest.cached(parkId, false))

    override fun observeOneShotConfig(): Flow<StoreReadResponse<ParkOneShotConfig>> = parkOneShotStore.stream(StoreReadRequest.fresh(true))

    /**
     * The config event picks, by fimsId, which operating-hour event to return, and the returned
     * copy takes its name from the config event. Without a match, the result is null.
     */
    override suspend fun getSignatureEvent(parkId: String, posixMilliseconds: Long): OperatingHourEvent? {
        val signatureEvent = getConfigSignatureEvent(parkId)
        return getOperatingHourSignatureEvent(parkId, posixMilliseconds)
            .find { it.extLocationID == signatureEvent?.fimsId }
            ?.copy(name = signatureEvent?.event)
    }

    override suspend fun clearParkProducts() = parkProductStore.clear()

    override suspend fun clearDynamicLinks() = dynamicLinksStore.clear()

    override suspend fun getDistanceUnit(parkId: String): String? =
        runCatching { parkConfigStore.get(parkId) }
            .getOrNull()?.parkStrings?.find { it.name == "distance_units" }?.value

    override suspend fun getHeightUnit(parkId: String): String? =
        runCatching { parkConfigStore.get(parkId) }
            .getOrNull()?.parkStrings?.find { it.name == "height_units" }?.value

    /**
     * Falls back to an empty string rather than null when the read fails or "pictures_url" is
     * absent.
     */
    override suspend fun getPicturesUrl(parkId: String): String =
        runCatching { parkConfigStore.get(parkId) }
            .getOrNull()?.parkStrings?.find { it.name == "pictures_url" }?.value ?: ""

    override suspend fun setHomePark(parkId: String) {
        localDataSource.setHomePark(parkId)
    }

    /**
     * Uses the same refresh rule as observeParks, keyed by park id.
     */
    override fun observeParkConfig(parkId: String, refresh: Boolean): Flow<StoreReadResponse<ParkConfig>> =
        parkConfigStore.stream(
            if (refresh) StoreReadRequest.skipMemory(parkId, true) else StoreReadRequest.cached(parkId, false)
        )

    /**
     * Served from cache per park id, without forcing a refresh.
     */
    override fun observeParkProducts(parkId: String): Flow<StoreReadResponse<ParkProduct>> =
        parkProductStore.stream(StoreReadRequest.cached(parkId, false))
}
