/*
 * Implements PurchaseRepository by reading purchase taxonomies from PurchaseCategoryStore, keyed
 * by a string.
 */
package com.alretra.kmp.purchase.data

import com.alretra.kmp.core.domain.purchases.PurchaseRepository
import com.alretra.kmp.core.utils.DispatcherProvider
import org.mobilenativefoundation.store.store5.StoreReadRequest

public class DefaultPurchaseRepository(
    private val remoteDateSource: PurchaseApi,
    private val dispatcherProvider: DispatcherProvider,
    private val purchaseCategoryStore: PurchaseCategoryStore
) : PurchaseRepository {

    /**
     * A cached read with refresh off returns a value the store already holds and only fetches when
     * it holds none.
     */
    override fun observePurchases(key: String) = purchaseCategoryStore.stream(StoreReadRequest.cached(key, refresh = false))
}
