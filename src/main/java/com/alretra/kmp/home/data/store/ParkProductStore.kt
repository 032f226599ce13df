/*
 * Builds a Store that loads park products from the network, caches them locally and serves them as
 * a stream. The fetcher maps API responses into domain products, the writer saves their items and
 * records when the request was made, and the validator uses that record to decide whether the
 * cache is still fresh. Reads go through ParkProductNonEmptyFlow, so a cached product with no
 * items counts as absent. The class forwards streaming and clearing to the built store.
 */
package com.alretra.kmp.home.data.store

import co.touchlab.kermit.Logger
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.db.RequestEntity
import com.alretra.kmp.core.domain.cache.LastRequestLocalDataSource
import com.alretra.kmp.core.domain.home.ParkProduct
import com.alretra.kmp.core.domain.home.ParkProductButton
import com.alretra.kmp.core.domain.home.ParkProductItem
import com.alretra.kmp.core.domain.isCacheValid
import com.alretra.kmp.core.domain.utils.SanityImageUrl
import com.alretra.kmp.home.data.local.ParkLocalDataSource
import com.alretra.kmp.home.data.remote.ParkApi
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.getOrThrow
import kotlinx.coroutines.flow.Flow
import org.mobilenativefoundation.store.core5.ExperimentalStoreApi
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.SourceOfTruth
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.StoreBuilder
import org.mobilenativefoundation.store.store5.StoreReadRequest
import org.mobilenativefoundation.store.store5.StoreReadResponse
import org.mobilenativefoundation.store.store5.Validator

@OptIn(ExperimentalStoreApi::class)
class ParkProductStore(
    remoteDateSource: ParkApi,
    localDateSource: ParkLocalDataSource,
    lastRequestDao: LastRequestLocalDataSource,
    sessionManagerDao: SessionManagerDao
) : Store<String, ParkProduct> {

    /**
     * Publishes the constructor's API as a property, while the fetcher keeps using the constructor
     * parameter directly.
     */
    val remoteDataSource = remoteDateSource

    private val store: Store<String, ParkProduct> = StoreBuilder.from(fetcher = Fetcher.of { key: String ->
        val response = remoteDateSource.getParkProductList(key)
        // Failures are returned unchanged, so getOrThrow throws them and the Store reports a fetch
        // error instead of writing anything.
        when (response) {
            is ApiResponse.Success -> {
                // A null description, button title, link or type becomes an empty string, and a
                // null newTab becomes false.
                ApiResponse.Success(response.data.map { pp ->
                    ParkProduct(
                        id = pp.id,
                        heading = pp.heading,
                        productList = pp.productList.map { p ->
                            ParkProductItem(
                                type = p.type,
                                title = p.title,
                                description = p.description ?: "",
                                image = SanityImageUrl.create(p.primaryImage, "sanity")
                                    .withImageType(SanityImageUrl.ImageType.BANNER)
                                    .build(),
                                buttons = p.buttons.map {
                                    ParkProductButton(
                                        title = it.title ?: "",
                                        ecomLink = it.ecomLink ?: "",
                                        newTab = it.newTab == true,
                                        type = it.type ?: ""
                                    )
                                })
                        })
                })
            }

            is ApiResponse.Failure.Error, is ApiResponse.Failure.Exception -> response
        }.getOrThrow()
    }, sourceOfTruth = SourceOfTruth.of(
        reader = { key: String ->
            ParkProductNonEmptyFlow(localDateSource.getParkProductList())
        },
        writer = { key, value: List<ParkProduct> ->
            try {
                // Only the items whose type is "product" are saved; for example, with items typed
                // "product" and "banner", only the first is stored. The id and heading of each
                // ParkProduct are not passed on.
                localDateSource.insertParkProduct(value
                    .flatMap { it.productList }
                    .filter { it.type == "product" })
                // Runs only after the insert succeeds, because a throwing insert jumps to the
                // catch, so the validator never sees a timestamp for data that failed to save.
                lastRequestDao.writeLastRequestEntity(RequestEntity.FEATURED_PRODUCTS)
            } catch (e: Exception) {
                // The exception is logged and not rethrown, so a failed write does not stop the
                // stream.
                Logger.e(
                    messageString = "[${ParkProductStore::class.simpleName}] Failed to write to SourceOfTruth. Key: $key. This is non-fatal and the app will continue with cached/network data.",
                    throwable = e,
                    tag = "StoreWriter"
                )
            }
        },
        deleteAll = {
            try {
                // A failed clear is also only logged, so the stored list may remain after
                // deleteAll.
                localDateSource.clearParkProductList()
            } catch (e: Exception) {
                Logger.e(
                    messageString = "[${ParkProductStore::class.simpleName}] Failed to deleteAll from SourceOfTruth.",
                    throwable = e,
                    tag = "StoreWriter"
                )
            }
        }
    )).validator(Validator.by {
        // Judges freshness only by the last recorded time for featured products, with the session
        // manager and the "featured_products" name, not by the cached value.
        isCacheValid(
            lastRequestDao.getLastUpdated(RequestEntity.FEATURED_PRODUCTS),
            sessionManagerDao,
            "featured_products"
        )
    }).build()

    /**
     * Delegates to the built store.
     */
    override fun stream(request: StoreReadRequest<String>): Flow<StoreReadResponse<ParkProduct>> {
        return store.stream(request)
    }

    /**
     * Clears every cached entry through the built store.
     */
    override suspend fun clear() {
        store.clear()
    }

    /**
     * Clears the entry for one key through the built store.
     */
    override suspend fun clear(key: String) {
        store.clear(key)
    }
}
