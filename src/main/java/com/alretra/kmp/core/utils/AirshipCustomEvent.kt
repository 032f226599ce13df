package com.alretra.kmp.core.utils

interface AirshipCustomEvent {
    fun trackEvent(event: String)
    fun flush()
    /**
     * Takes only an attribute name, with no value passed.
     */
    fun setAttribute(name: String)
    fun removeAttribute(name: String)
}
