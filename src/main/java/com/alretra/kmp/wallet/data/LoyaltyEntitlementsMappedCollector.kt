/*
 * Adapts a collector of domain loyalty entitlements so it can receive database rows: each emitted
 * row list is copied field by field into LoyaltyEntitlements and forwarded.
 */
package com.alretra.kmp.wallet.data

import com.alretra.kmp.core.db.LoyaltyEntitlementsTable
import com.alretra.kmp.core.domain.wallet.model.LoyaltyEntitlements
import kotlinx.coroutines.flow.FlowCollector

class LoyaltyEntitlementsMappedCollector(
    private val collector: FlowCollector<List<LoyaltyEntitlements>?>,
) : FlowCollector<List<LoyaltyEntitlementsTable>> {
    override suspend fun emit(value: List<LoyaltyEntitlementsTable>) {
        // An empty table is reported as no cached data.
        val mapped = if (value.isEmpty()) {
            null
        } else {
            value.map {
                LoyaltyEntitlements(
                    friendlyName = it.friendlyName,
                    productId = it.productId,
                    redemptionInstructions = it.redemptionInstructions,
                    description = it.description,
                )
            }
        }
        // Exactly one value reaches the downstream collector per upstream emission, so emission
        // order and timing are kept.
        collector.emit(mapped)
    }
}
