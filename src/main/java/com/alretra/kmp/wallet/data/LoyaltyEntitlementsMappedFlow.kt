/*
 * Wraps a flow of database rows as a flow of domain entitlements, and nothing runs until collect
 * is called.
 */
package com.alretra.kmp.wallet.data

import com.alretra.kmp.core.db.LoyaltyEntitlementsTable
import com.alretra.kmp.core.domain.wallet.model.LoyaltyEntitlements
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoyaltyEntitlementsMappedFlow(
    private val upstream: Flow<List<LoyaltyEntitlementsTable>>,
) : Flow<List<LoyaltyEntitlements>?> {
    override suspend fun collect(collector: FlowCollector<List<LoyaltyEntitlements>?>) {
        // Each collect starts a fresh upstream collection through a new mapping collector.
        upstream.collect(
            LoyaltyEntitlementsMappedCollector(collector),
        )
    }
}
