package com.alretra.kmp.core.db

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * Declares no queries of its own and adds only transactions on the driver.
 */
class RecentlyAddedTicketModelQueries(
    driver: SqlDriver,
) : TransacterImpl(driver) {
}
