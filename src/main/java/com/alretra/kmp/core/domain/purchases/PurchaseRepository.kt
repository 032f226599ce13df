package com.alretra.kmp.core.domain.purchases

import com.alretra.kmp.core.domain.purchases.model.PurchaseTaxonomy
import kotlinx.coroutines.flow.Flow
import org.mobilenativefoundation.store.store5.StoreReadResponse

interface PurchaseRepository {

    /**
     * Store responses for the product taxonomy under key: loading, then data or an error.
     */
    fun observePurchases(key: String): Flow<StoreReadResponse<PurchaseTaxonomy>>
}
