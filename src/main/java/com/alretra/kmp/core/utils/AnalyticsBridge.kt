package com.alretra.kmp.core.utils

interface AnalyticsBridge {
    fun logEvent(event: String)
    fun setScreenName(screenName: String)
    /**
     * Unlike logEvent, this takes an Int category and a detail string.
     */
    fun logDetailedEvent(category: Int, name: String, detail: String)
}
