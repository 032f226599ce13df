/*
 * Declares one method that returns an Android SQLite driver.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.driver.android.AndroidSqliteDriver

interface DatabaseDriverFactory {
    fun createDriver(): AndroidSqliteDriver
}
