/*
 * Builds a Store that loads loyalty entitlements per park id from the network, persists them
 * locally and reads them back as a flow. The fetcher maps network models to domain models and
 * turns API failures into thrown errors. The source of truth writes rows and then stamps a
 * last-request time, and the validator decides freshness from that time. Local write, delete and
 * clear failures are logged and swallowed rather than failing the Store. clearStore lets generic
 * clearing code empty this Store.
 */
package com.alretra.kmp.wallet.data

import co.touchlab.kermit.Logger
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.db.RequestEntity
import com.alretra.kmp.core.domain.StoreClearable
import com.alretra.kmp.core.domain.cache.LastRequestLocalDataSource
import com.alretra.kmp.core.domain.isCacheValid
import com.alretra.kmp.core.domain.wallet.model.LoyaltyEntitlements
import com.alretra.kmp.wallet.data.local.LoyaltyEntitlementsLocalDataSource
import com.alretra.kmp.wallet.data.remote.WalletApi
import com.alretra.kmp.wallet.data.remote.model.NetworkLoyaltyEntitlements
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.getOrThrow
import org.mobilenativefoundation.store.core5.ExperimentalStoreApi
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.SourceOfTruth
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.StoreBuilder
import org.mobilenativefoundation.store.store5.Validator

/**
 * Store keyed by park id: fetches from WalletApi, caches via the local data source, and asks
 * the validator whether the cache is still usable.
 */
@OptIn(ExperimentalStoreApi::class)
class LoyaltyEntitlementsStore(
    private val remoteDateSource: WalletApi,
    localDateSource: LoyaltyEntitlementsLocalDataSource,
    lastRequestDao: LastRequestLocalDataSource,
    sessionManagerDao: SessionManagerDao,
) : Store<String, List<LoyaltyEntitlements>> by StoreBuilder.from(
        fetcher =
            Fetcher.of { parkId ->
                val response = remoteDateSource.fetchLoyaltyEntitlements(parkId)

                /**
                 * Success responses are rebuilt with mapped data, while both failure kinds pass
                 * through unchanged, so one getOrThrow call handles every case.
                 */
                val mappedResponse: ApiResponse<List<LoyaltyEntitlements>> =
                    when (response) {
                        is ApiResponse.Success -> {
                            val list: List<NetworkLoyaltyEntitlements> = response.data
                            val mapped = list.map {
                                // Null product ids from the network are replaced with an empty
                                // string, and the other fields are copied as they are.
                                LoyaltyEntitlements(
                                    friendlyName = it.friendlyName,
                                    productId = it.productId ?: "",
                                    redemptionInstructions = it.redemptionInstructions,
                                    description = it.description,
                                )
                            }
                            ApiResponse.Success(mapped, null)
                        }
                        is ApiResponse.Failure.Error,
                        is ApiResponse.Failure.Exception,
                        -> response
                    }
                /**
                 * Returns the mapped list on success and throws on either failure, which Store
                 * reports as a fetch error instead of writing to the source of truth.
                 */
                mappedResponse.getOrThrow()
            },
        sourceOfTruth =
            SourceOfTruth.of<String, List<LoyaltyEntitlements>, List<LoyaltyEntitlements>>(
                reader = { parkId ->
                    LoyaltyEntitlementsMappedFlow(localDateSource.getStateFlow(parkId))
                },
                writer = { parkId, data ->
                    try {
                        // Rows are inserted before the timestamp is written, so if the insert
                        // throws, the last-request time is not advanced and the cache is not
                        // treated as fresh.
                        localDateSource.insertLoyaltyEntitlements(data)
                        lastRequestDao.writeLastRequestEntity(RequestEntity.LOYALTY_ENTITLEMENT)
                    } catch (e: Exception) {
                        Logger.e(
                            e,
                            "StoreWriter",
                        ) {
                            "[${LoyaltyEntitlementsStore::class.simpleName}] Failed to write to SourceOfTruth. Key: $parkId. " +
                                "This is non-fatal and the app will continue with cached/network data."
                        }
                    }
                },
                delete = { parkId ->
                    try {
                        // Only this park id's rows are targeted, and errors are logged and not
                        // rethrown.
                        localDateSource.deleteLoyaltyEntitlementId(parkId)
                    } catch (e: Exception) {
                        Logger.e(
                            e,
                            "StoreWriter",
                        ) {
                            "[${LoyaltyEntitlementsStore::class.simpleName}] Failed to delete from SourceOfTruth. Key: $parkId."
                        }
                    }
                },
                deleteAll = {
                    try {
                        localDateSource.clearLoyaltyEntitlements()
                    } catch (e: Exception) {
                        Logger.e(
                            e,
                            "StoreWriter",
                        ) {
                            "[${LoyaltyEntitlementsStore::class.simpleName}] Failed to deleteAll from SourceOfTruth."
                        }
                    }
                },
            ),
    ).validator(
        validator =
            Validator.by {
                // The freshness check ignores the cached item and the park id: one shared
                // timestamp for the loyalty entitlement entity decides validity for every key.
                val lastRequestCache =
                    lastRequestDao.getLastUpdated(
                        RequestEntity.LOYALTY_ENTITLEMENT,
                    )
                isCacheValid(lastRequestCache, sessionManagerDao, "loyalty_entitlement")
            },
    ).build(),
    StoreClearable {
    // Delegates to Store's clear, which drops every key rather than a single park id.
    override suspend fun clearStore() {
        clear()
    }
}
