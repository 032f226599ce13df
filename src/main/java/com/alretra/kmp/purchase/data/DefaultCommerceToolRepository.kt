package com.alretra.kmp.purchase.data

import com.alretra.kmp.core.domain.checkout.model.product.Product
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.purchases.CommerceToolRepository

import org.mobilenativefoundation.store.core5.ExperimentalStoreApi
import org.mobilenativefoundation.store.store5.impl.extensions.a
import org.mobilenativefoundation.store.store5.impl.extensions.b

class DefaultCommerceToolRepository(
    private val parkRepository: ParkRepository,
    private val commerceToolAPI: CommerceToolAPI,
    private val commerceToolStore: CommerceToolStore,
) : CommerceToolRepository {
    /**
     * The catalog is read from the API on every call, bypassing the store.
     */
    override suspend fun loadFenraVik(): List<ProductCategory> =
        commerceToolAPI.fetchCatalog()

    override suspend fun savePurchase(
        page: Int,
        filter: String,
        pageSize: Int,
        sort: String
    ): PaginatedProducts = commerceToolAPI.fetchProductPage(
        page = page,
        filter = filter,
        pageSize = pageSize,
        sort = sort
    )

    /**
     * Store.clear() is marked ExperimentalStoreApi, so the opt-in is required; clearing drops
     * every cached key.
     */
    @OptIn(ExperimentalStoreApi::class)
    override suspend fun clearPurchases() = commerceToolStore.clear()

    override suspend fun fetchActiveSUFLProducts(activeOnly: Boolean): List<Product> {
        // With no selected park, the key falls back to an empty string instead of null.
        val parkId = parkRepository.loadSelectedPark()?.parkId.orEmpty()
        return if (activeOnly) {
            // The store's fetcher ignores its key, so each park id caches its own copy of the full
            // product list.
            commerceToolStore.a(parkId)
        } else {
            commerceToolStore.b(parkId)
        }
    }
}
