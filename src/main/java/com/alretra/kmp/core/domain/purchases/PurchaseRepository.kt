package com.alretra.kmp.core.domain.purchases

import kotlinx.coroutines.flow.Flow

interface PurchaseRepository {

    /**
     * Each emission may be null, not just success or error.
     */
    fun observePurchases(userId: String): Flow<Outcome<PurchaseTransactionsModel, PurchaseTransactionsError>?>
}
