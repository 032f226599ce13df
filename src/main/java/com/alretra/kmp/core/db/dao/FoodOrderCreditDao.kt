/*
 * Declares a class with no body that takes an AlreTraDb and a DispatcherProvider, keeping only the
 * provider as a property.
 */
package com.alretra.kmp.core.db.dao

import com.alretra.kmp.core.db.AlreTraDb
import com.alretra.kmp.core.utils.DispatcherProvider

class FoodOrderCreditDao(
    dbRef: AlreTraDb,
    private val dispatcherProvider: DispatcherProvider
)
