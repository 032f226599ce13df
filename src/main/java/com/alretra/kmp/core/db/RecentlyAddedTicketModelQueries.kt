/*
 * Inserts recently added ticket rows through the SQLDelight driver, then notifies listeners on
 * RecentlyAddedTicketTable so that observing queries re-run.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver

class RecentlyAddedTicketModelQueries(
    driver: SqlDriver,
) : TransacterImpl(driver) {
    public fun insertRecentlyAddedTicket(barcode: String?, timestamp: Long?): QueryResult<Long> {
        // OR IGNORE turns a constraint-violating insert into a no-op, and the returned row count
        // is then zero.
        val result = driver.execute(-950635921, """INSERT OR IGNORE INTO RecentlyAddedTicketTable(barcode, timestamp) VALUES (?, ?)""", 2) {
            bindString(0, barcode)
            bindLong(1, timestamp)
        }
        // The notification fires even when the insert was ignored.
        notifyQueries(-950635921) { emit ->
            emit("RecentlyAddedTicketTable")
        }
        return result
    }
}
