/*
 * Builds a Store5 store that loads the park's app config as a JSON string from remote config,
 * turns it into a ParkConfig and keeps it in the local database. The fetcher decodes the string
 * into a NetworkParkConfig through decodeOrDefault and copies it field by field into domain types.
 * The source of truth saves that result through ParkLocalDataSource and reads it back as a flow of
 * rows, which ParkConfigTableFlow decodes. ParkConfigStore implements Store by forwarding stream
 * and clear to this built store. The fetcher and reader ignore the key, so every key resolves to
 * the same single config.
 */
package com.alretra.kmp.home.data.store

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOneOrNull
import co.touchlab.kermit.Logger
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.db.JsonUtil
import com.alretra.kmp.core.domain.home.ConfigSignatureEvent
import com.alretra.kmp.core.domain.home.ParkConfig
import com.alretra.kmp.core.domain.home.ParkMode
import com.alretra.kmp.core.domain.home.ParkModeCategory
import com.alretra.kmp.core.domain.home.ParkModeCategoryValue
import com.alretra.kmp.core.domain.home.ParkString
import com.alretra.kmp.core.domain.home.PoiConfig
import com.alretra.kmp.core.domain.home.ProductMarketing
import com.alretra.kmp.core.domain.home.SeasonPassBenefit
import com.alretra.kmp.core.domain.home.ServiceCache
import com.alretra.kmp.core.domain.home.WalletCategory
import com.alretra.kmp.core.domain.home.WalletConfig
import com.alretra.kmp.core.domain.home.WalletType
import com.alretra.kmp.core.domain.pois.model.SignatureEvent
import com.alretra.kmp.core.ui.utils.RemoteConfigHelper
import com.alretra.kmp.home.data.local.ParkLocalDataSource
import com.alretra.kmp.home.data.remote.model.NetworkParkConfig
import com.alretra.kmp.home.domain.toParkModeCategoryFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.IO
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.serializer
import org.mobilenativefoundation.store.core5.ExperimentalStoreApi
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.SourceOfTruth
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.StoreBuilder
import org.mobilenativefoundation.store.store5.StoreReadRequest
import org.mobilenativefoundation.store.store5.StoreReadResponse

// Decodes the JSON as T; when it is missing or JSON null, falls back to an empty value
// for String, Int, Boolean and List and fails for any other type.
internal inline fun <reified T : Any> decodeOrDefault(json: String?): T {
    // A nullable serializer turns a JSON literal null into Kotlin null instead of failing, so it
    // takes the same fallback path as a missing string; malformed JSON still throws from
    // decodeFromString.
    val decoded = json?.let { JsonUtil.json.decodeFromString(serializer<T>().nullable, it) }
    if (decoded != null) return decoded
    // T::class drops type arguments, so List<ParkString> matches the List branch and yields an
    // empty list, while a class type such as PoiConfig reaches the else branch.
    return when (T::class) {
        String::class -> "" as T
        Int::class -> 0 as T
        Boolean::class -> false as T
        List::class -> emptyList<Any?>() as T
        else -> throw IllegalArgumentException("Unsupported type: ${T::class}")
    }
}

/**
 * Implements Store by holding a built store and forwarding every call to it.
 */
class ParkConfigStore(
    private val remoteConfigHelper: RemoteConfigHelper,
    localDateSource: ParkLocalDataSource,
    sessionManagerDao: SessionManagerDao,
) : Store<String, ParkConfig> {
    /**
     * The reader ignores its key and always observes the single parkConfig query, emitting null
     * through mapToOneOrNull on Dispatchers.IO when no row is stored.
     */
    private val store: Store<String, ParkConfig> = StoreBuilder
        .from(
            fetcher = Fetcher.of { _: String -> remoteConfigHelper.fetchAppConfig()?.takeIf {
                    it.isNotBlank() && it.trim() != "{}" }
                ?.let { remoteString ->

                val networkParkConfig = decodeOrDefault<NetworkParkConfig>(remoteString)

                // The mapping turns parkId into a String and replaces a missing label, title,
                // termsUrl or benefitsUrl with an empty string, while a missing category or
                // filters list stays null.
                val parkConfig = ParkConfig(
                    parkCode = networkParkConfig.parkCode,
                    parkId = networkParkConfig.parkId.toString(),
                    parkName = networkParkConfig.parkName,
                    parkStrings = networkParkConfig.parkStrings.map { ParkString(name = it.name, value = it.value) },
                    serviceCache = networkParkConfig.serviceCache.map { ServiceCache(service = it.service, time = it.time) },
                    poiConfig = PoiConfig(
                        parkModes = networkParkConfig.poiConfig.parkModes.map { dto ->
                            ParkMode(
                                mode = dto.mode,
                                name = dto.name,
                                displayName = dto.displayName,
                                category = dto.category?.let { cat ->
                                    ParkModeCategory(
                                        fieldName = cat.fieldName,
                                        type = cat.type,
                                        values = cat.values.map { v ->
                                            ParkModeCategoryValue(
                                                value = v.value,
                                                label = v.label ?: "",
                                                title = v.title ?: "",
                                                showOn = v.showOn,
                                                filters = v.filters?.map { it.toParkModeCategoryFilter() },
                                            )
                                        },
                                    )
                                },
                                filters = dto.filters?.map { it.toParkModeCategoryFilter() },
                            )
                        },
                    ),
                    walletConfig = WalletConfig(
                        categories = networkParkConfig.walletConfig.categories.map { dto ->
                            WalletCategory(
                                category = dto.category,
                                type = dto.wallet,
                                label = dto.label ?: "",
                                subCats = dto.types?.map { t ->
                                    WalletType(typeId = t.typeId, label = t.label, benefitsUrl = t.benefitsUrl ?: "")
                                },
                                termsUrl = dto.termsUrl ?: "",
                            )
                        },
                    ),
                    productMarketing = ProductMarketing(
                        seasonPassBenefits = networkParkConfig.productMarketing.seasonPassBenefits.map {
                            SeasonPassBenefit(order = it.order, id = it.id, label = it.label)
                        },
                    ),
                    configSignatureEvents = networkParkConfig.signatureEvents?.map {
                        // The event name is matched case-insensitively against the SignatureEvent
                        // entries, so "SPRING" and "spring" both match an entry named Spring, and
                        // an unknown name leaves event null; a missing signatureEvents list
                        // becomes empty.
                        ConfigSignatureEvent(
                            event = SignatureEvent.entries.find { ev -> ev.name.equals(it.event, ignoreCase = true) },
                            fimsId = it.fimsId,
                            startDate = it.startDate,
                            endDate = it.endDate,
                            mapId = it.mapId
                        )
                    } ?: emptyList()
                )
                // This mapped config is the value of the let block; the elvis operator that
                // follows supplies the empty config only when the string was filtered out.
                parkConfig
            } ?: ParkConfig(
                parkCode = "",
                parkId = "",
                parkName = "",
                parkStrings = emptyList(),
                serviceCache = emptyList(),
                poiConfig = PoiConfig(parkModes = emptyList()),
                walletConfig = WalletConfig(categories = emptyList()),
                productMarketing = ProductMarketing(seasonPassBenefits = emptyList()),
                configSignatureEvents = emptyList()
            )
          },
        sourceOfTruth = SourceOfTruth.of(
            // READER
            reader = { key ->
                ParkConfigTableFlow(
                    localDateSource.parkConfig.asFlow()
                        .mapToOneOrNull(Dispatchers.IO)
                )
            },
            // WRITER
            writer = { key, parkConfigTable ->
                try {
                    // The insert runs first, so if it throws, cacheTimes is not updated and the
                    // two stores stay consistent with each other.
                    localDateSource.insertParkConfig(parkConfigTable)
                    // Stores the service cache entries as a JSON list in the session manager, the
                    // same encoding that decodeOrDefault<List<ServiceCache>> reads back.
                    sessionManagerDao.cacheTimes = JsonUtil.json.encodeToString<List<ServiceCache>>(parkConfigTable.serviceCache)
                } catch (e: Exception) {
                    // The failure is logged and swallowed, and the writer still returns Unit, so
                    // the store treats the write as finished and the stream continues.
                    Logger.e(
                        tag = "StoreWriter",
                        messageString = "[${ParkConfigStore::class.simpleName}] Failed to write to SourceOfTruth. Key: $key. This is non-fatal and the app will continue with cached/network data.",
                        throwable = e
                    )
                }
                Unit
            },
            // DELETE ALL
            deleteAll = {
                try {
                    // A failure while clearing is logged and not rethrown, so the stored row may
                    // remain after a clear.
                    localDateSource.clearParkConfig()
                } catch (e: Exception) {
                    Logger.e(
                        tag = "StoreWriter",
                        messageString = "[${ParkConfigStore::class.simpleName}] Failed to deleteAll from SourceOfTruth.",
                        throwable = e
                    )
                }
            }
        )
        ).build()


    /**
     * Forwards the read request unchanged, so refresh and caching behaviour come entirely from the
     * built store.
     */
    override fun stream(request: StoreReadRequest<String>): Flow<StoreReadResponse<ParkConfig>> {
        return store.stream(request)
    }

    /**
     * Forwards to the built store; this source of truth defines no per-key delete.
     */
    override suspend fun clear(key: String) {
        store.clear(key)
    }

    /**
     * Clearing the whole built store calls the source of truth's deleteAll, which runs
     * clearParkConfig.
     */
    @ExperimentalStoreApi
    override suspend fun clear() {
        store.clear()
    }
}
