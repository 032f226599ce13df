/*
 * Adapts a ticket flow into a flow of delete outcomes. Each collection re-collects the upstream
 * through DeleteTicketMapCollector, so every upstream value causes one delete attempt and one
 * emitted pair.
 */
package com.alretra.kmp.wallet.data

import com.alretra.kmp.core.db.WalletTicketTable

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteTicketMapFlow(
    private val upstream: Flow<WalletTicketTable?>,
    private val repository: DefaultWalletRepository,
    private val siteCode: String,
) : Flow<Pair<Boolean, String>> {
    override suspend fun collect(collector: FlowCollector<Pair<Boolean, String>>) {
        upstream.collect(
            DeleteTicketMapCollector(
                collector = collector,
                repository = repository,
                siteCode = siteCode,
            ),
        )
    }
}
