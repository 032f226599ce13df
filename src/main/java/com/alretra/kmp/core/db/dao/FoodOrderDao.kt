/*
 * Declares a class with no body that keeps an AlreTraDb and a DispatcherProvider as private
 * properties.
 */
package com.alretra.kmp.core.db.dao

import com.alretra.kmp.core.db.AlreTraDb
import com.alretra.kmp.core.utils.DispatcherProvider

class FoodOrderDao(
    private val dbRef: AlreTraDb,
    private val dispatcherProvider: DispatcherProvider
)
