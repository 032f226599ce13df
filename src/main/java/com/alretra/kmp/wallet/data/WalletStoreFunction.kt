/*
 * Two behaviors over a WalletLocalDataSource, chosen by idx. With idx 0 it takes a TicketStoreKey
 * and returns a mapped flow of that park's wallet tickets. With any other idx it takes a
 * transaction and empties the wallet ticket, related and perks tables.
 */
package com.alretra.kmp.wallet.data

import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.coroutines.a
import app.cash.sqldelight.coroutines.asFlow
import com.alretra.kmp.core.db.DbCallbackDispatcher
import com.alretra.kmp.wallet.data.local.WalletLocalDataSource
import kotlinx.coroutines.flow.flowOn

// Shared function object; idx selects between loading tickets for a park and clearing the wallet tables.
class WalletStoreFunction(val source: WalletLocalDataSource, val idx: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (idx) {
        // The SQLDelight query flow re-emits when the ticket table changes, and flowOn runs it on
        // the default dispatcher.
        0 -> with(source) {
            (p1 as TicketStoreKey).let { k ->
                `WalletStore$__delegate_0$lambda$2$$inlined$map$1`(
                    walletTicketQueries.selectByParkId(k.parkId).asFlow()
                        .a(dispatcherProvider.default)
                        .flowOn(dispatcherProvider.default),
                )
            }
        }

        else -> with(source) {
            // Any argument that is not a TransactionWithoutReturn throws ClassCastException here.
            p1 as TransactionWithoutReturn
            walletTicketQueries.b.G0(713580319, "DELETE FROM WalletTicketTable", null)
            walletTicketQueries.w(713580319, DbCallbackDispatcher(22))
            relatedQueries.deleteAll()
            perksQueries.b.G0(533009578, "DELETE FROM PerksTable", null)
            perksQueries.w(533009578, DbCallbackDispatcher(7))
            // The clearing branch yields Unit.
            Unit
        }
    }
}
