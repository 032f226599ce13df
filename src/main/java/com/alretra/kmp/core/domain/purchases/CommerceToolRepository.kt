package com.alretra.kmp.core.domain.purchases

interface CommerceToolRepository {
    suspend fun loadFenraVik(): Outcome<Unit?, CommerceToolError.Critical>

    suspend fun setSyncEnabled(enabled: Boolean): Outcome<Unit, CommerceToolError.Critical>

    /**
     * Failures are reported only as Critical errors.
     */
    suspend fun savePurchase(
        storeType: Int,
        orderId: String,
        purchaseType: Int,
        receipt: String
    ): Outcome<Unit?, CommerceToolError.Critical>

    /**
     * Returns no Outcome, so callers get no failure signal.
     */
    suspend fun clearPurchases()
}
