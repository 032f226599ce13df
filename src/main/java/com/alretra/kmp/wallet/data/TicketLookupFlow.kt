/*
 * Builds a cold flow that reads the local ticket for an id on each collection and emits that
 * single result, which may be null.
 */
package com.alretra.kmp.wallet.data

import com.alretra.kmp.core.db.WalletTicketTable

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun TicketLookupFlow(
    repository: DefaultWalletRepository,
    ticketId: String,
): Flow<WalletTicketTable?> =
    flow {
        emit(repository.walletLocalDataSource.getTicketById(ticketId))
    }
