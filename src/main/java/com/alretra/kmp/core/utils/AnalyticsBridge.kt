package com.alretra.kmp.core.utils

interface AnalyticsBridge {
    fun setParkUserProperty(parkId: String)
    fun setUserId(userId: String)
    /**
     * Unlike setParkUserProperty, this takes an Int status code, a message and an endpoint.
     */
    fun logDetailedEvent(statusCode: Int, message: String, endpoint: String)
}
