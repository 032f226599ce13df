package com.alretra.kmp.core.db

import android.content.Context
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.alretra.kmp.core.db.coredb.AlreTraDbImpl

class AndroidDatabaseDriverFactory(val context: Context) : DatabaseDriverFactory {

    override fun createDriver(): AndroidSqliteDriver {
        // Every call builds a new driver over the same alretra.db file, using
        // AlreTraDbImpl.Schema.
        return AndroidSqliteDriver(
            schema = AlreTraDbImpl.Schema,
            context = context,
            name = "alretra.db"
        )
    }
}
