package com.alretra.kmp.core.db

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * Declares no queries; it only offers the transaction methods inherited from TransacterImpl.
 */
public class VNTokenDbModelQueries(
  driver: SqlDriver,
) : TransacterImpl(driver)
