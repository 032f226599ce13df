/*
 * Holds a timestamp formatter and a three-level severity enum, with no logging methods.
 */
package com.alretra.android.utils

import java.time.format.DateTimeFormatter

class Logger {
    private val timestampFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    enum class LogLevel {
        INFO,
        DEBUG,
        ERROR,
    }
}
