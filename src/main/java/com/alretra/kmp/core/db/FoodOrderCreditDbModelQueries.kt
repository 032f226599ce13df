package com.alretra.kmp.core.db

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * Queries object for FoodOrderCreditDbModel; the database builds it, nothing queries the table.
 */
public class FoodOrderCreditDbModelQueries(
  driver: SqlDriver,
) : TransacterImpl(driver)
