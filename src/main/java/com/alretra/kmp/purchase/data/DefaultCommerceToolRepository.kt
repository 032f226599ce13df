/*
 * Sends cart reads and quantity updates straight to the API, while product lists go through the
 * in-memory store keyed by the home park id. The store's fetcher ignores that key, so the id only
 * keeps cache entries apart.
 */
package com.alretra.kmp.purchase.data

import com.alretra.kmp.core.domain.checkout.model.product.Product
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCartResult
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.purchases.CommerceToolRepository

import org.mobilenativefoundation.store.core5.ExperimentalStoreApi
import org.mobilenativefoundation.store.store5.impl.extensions.fresh
import org.mobilenativefoundation.store.store5.impl.extensions.get

class DefaultCommerceToolRepository(
    private val parkRepository: ParkRepository,
    private val commerceToolAPI: CommerceToolAPI,
    private val commerceToolStore: CommerceToolStore,
) : CommerceToolRepository {
    /**
     * The carts are read from the API on every call, bypassing the store.
     */
    override suspend fun loadFenraVik(): ShoppingCartResult =
        commerceToolAPI.getShoppingCarts()

    override suspend fun updateItemQuantity(
        version: Int,
        lineItemId: String,
        quantity: Int,
        cartId: String
    ): ShoppingCartResult = commerceToolAPI.updateItemQuantityInCart(
        version = version,
        lineItemId = lineItemId,
        quantity = quantity,
        cartId = cartId
    )

    /**
     * clear() empties the cached product lists for every park key, and it needs the opt-in because
     * Store marks it experimental.
     */
    @OptIn(ExperimentalStoreApi::class)
    override suspend fun clearActiveSUFLProducts() = commerceToolStore.clear()

    override suspend fun getActiveSUFLProducts(refresh: Boolean): List<Product> {
        // With no home park, the key falls back to an empty string, so all such calls share one
        // cache entry.
        val parkId = parkRepository.getHomeParkNonFlow()?.parkId.orEmpty()
        return if (refresh) {
            // fresh skips the memory cache, fetches from the API and stores the result under the
            // park key.
            commerceToolStore.fresh(parkId)
        } else {
            // get returns the cached list while it is under five minutes old; after that it
            // fetches and caches a new one.
            commerceToolStore.get(parkId)
        }
    }
}
