package com.alretra.kmp.core.db.dao

import com.alretra.kmp.core.db.AlreTraDb
import com.alretra.kmp.core.utils.DispatcherProvider

/**
 * Data access object for reading and writing park details which is
 * stored in the app's database
 */
class ParksDao(
    private val dbRef: AlreTraDb,
    private val dispatcherProvider: DispatcherProvider
)
