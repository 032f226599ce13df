/*
 * Suspend contract: an init step, and a handler passing a string Result to a callback.
 */
package com.alretra.kmp.core.domain.waf

interface WafKmpHelper {
    suspend fun init()

    suspend fun handleResult(result: (Result<String>) -> Unit)
}
