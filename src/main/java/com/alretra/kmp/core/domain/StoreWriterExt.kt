/*
 * Three helpers, for delete-all, delete-by-key and write, each return a lambda of the same
 * signature that calls the given operation inside try/catch.
 */
package com.alretra.kmp.core.domain

import co.touchlab.kermit.Logger

// Wrap store operations so that failures are logged instead of thrown.

fun safeStoreDeleteAll(
    deleteAll: suspend () -> Unit,
): suspend () -> Unit = {
    try {
        deleteAll()
    } catch (e: Exception) {
        // Passes the exception so its stack trace is logged; a null message logs as empty text.
        Logger.e(e) { e.message.orEmpty() }
    }
}

fun <Key : Any> safeStoreDeleter(
    deleter: suspend (Key) -> Unit,
): suspend (Key) -> Unit = { key ->
    try {
        deleter(key)
    } catch (e: Exception) {
        Logger.e(e) { e.message.orEmpty() }
    }
}

fun <Key : Any, Value : Any> safeStoreWriter(
    writer: suspend (Key, Value) -> Unit,
): suspend (Key, Value) -> Unit = { key, value ->
    try {
        writer(key, value)
    } catch (e: Exception) {
        Logger.e(e) { e.message.orEmpty() }
    }
}
