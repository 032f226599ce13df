package com.alretra.kmp.home.presentation.parkhome

import org.mobilenativefoundation.store.store5.StoreReadResponse

/**
 * Suspend predicate: true exactly when the response's dataOrNull() result is non-null.
 */
val parkHomeOperatingHoursResponse: suspend (value: StoreReadResponse<*>) -> Boolean =
    { it.dataOrNull() != null }
