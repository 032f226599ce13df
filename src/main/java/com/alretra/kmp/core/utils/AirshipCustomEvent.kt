package com.alretra.kmp.core.utils

interface AirshipCustomEvent {
    fun trackEvent(parkCode: String)
    fun resetContact()
    /**
     * Takes only the customer id, with no value passed.
     */
    fun setUserId(customerId: String)
    fun setHomePark(parkCode: String)
}
