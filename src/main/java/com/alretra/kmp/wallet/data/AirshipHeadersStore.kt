/*
 * Wires the airship header list into a Store. The fetcher downloads header templates from the
 * wallet API and maps them to header models. The source of truth saves them locally and streams
 * them back through AirshipHeadersMappedFlow. The key is ignored in fetcher, reader and writer, so
 * every caller shares one list. Reads go through stream, which hands the request to the built
 * store.
 */
package com.alretra.kmp.wallet.data

import co.touchlab.kermit.Logger
import com.alretra.kmp.core.domain.wallet.model.AirshipHeaderData
import com.alretra.kmp.wallet.data.local.AirshipHeaderLocalDataSource
import com.alretra.kmp.wallet.data.remote.WalletApi
import com.alretra.kmp.wallet.data.remote.model.airship.NetworkHeaderTemplate
import com.skydoves.sandwich.getOrThrow
import com.skydoves.sandwich.mapSuccess
import kotlinx.coroutines.flow.Flow
import org.mobilenativefoundation.store.core5.ExperimentalStoreApi
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.SourceOfTruth
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.StoreBuilder
import org.mobilenativefoundation.store.store5.StoreReadRequest
import org.mobilenativefoundation.store.store5.StoreReadResponse

/**
 * Implements Store by forwarding each call to the privately built store instance.
 */
class AirshipHeadersStore(
    private val remoteDateSource: WalletApi,
    airshipHeaderLocalDataSource: AirshipHeaderLocalDataSource
) : Store<Any, List<AirshipHeaderData>> {
    /**
     * The store is built eagerly when the object is constructed, so it and its log tag exist
     * before the first stream call.
     */
    private val store = run {
        val storeTag = AirshipHeadersStore::class.simpleName
        StoreBuilder.from(
            fetcher = Fetcher.of { _: Any ->
                remoteDateSource.getAirshipHeadersMetaData().mapSuccess {
                    // mapSuccess converts only a successful response, and getOrThrow then throws
                    // for an error or exception response. The store surfaces that as a fetch error
                    // instead of writing anything.
                    templateHeaders.map { header: NetworkHeaderTemplate.TemplateHeader ->
                        AirshipHeaderData(
                            id = header.id,
                            description = header.description
                        )
                    }
                }.getOrThrow()
            },
            sourceOfTruth = SourceOfTruth.of(
                reader = { _: Any ->
                    AirshipHeadersMappedFlow(airshipHeaderLocalDataSource.observeAll())
                },
                // Write failures are logged and swallowed so the store keeps serving data.
                writer = { key: Any, headers: List<AirshipHeaderData> ->
                    try {
                        airshipHeaderLocalDataSource.insertAirshipHeaders(headers)
                    } catch (e: Exception) {
                        Logger.e(
                            messageString = "[$storeTag] Failed to write to SourceOfTruth. Key: $key. This is non-fatal and the app will continue with cached/network data.",
                            throwable = e,
                            tag = "StoreWriter"
                        )
                    }
                },
                deleteAll = {
                    try {
                        // Follows the same non-fatal rule as the writer: a failed clear is logged
                        // and the clear call still completes.
                        airshipHeaderLocalDataSource.clearAirshipHeaders()
                    } catch (e: Exception) {
                        Logger.e(
                            messageString = "[$storeTag] Failed to deleteAll from SourceOfTruth.",
                            throwable = e,
                            tag = "StoreWriter"
                        )
                    }
                }
            )
        ).build()
    }

    /**
     * Freshness and cache use come from the request; for example, a fresh request runs the fetcher
     * before serving local data.
     */
    override fun stream(request: StoreReadRequest<out Any>): Flow<StoreReadResponse<List<AirshipHeaderData>>> =
        store.stream(request)

    @ExperimentalStoreApi
    override suspend fun clear() = store.clear()

    // Every key shares the one header list, so clearing a key clears what the store holds for it.
    override suspend fun clear(key: Any) = store.clear(key)
}
