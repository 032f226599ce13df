/*
 * Decodes a web view JSON payload into NetworkWebViewResponse with the shared JsonUtil decoder.
 * The serializer is nullable, so a JSON null literal decodes to null instead of raising a decode
 * error.
 */
package com.alretra.kmp.wallet.data

import com.alretra.kmp.core.db.JsonUtil
import com.alretra.kmp.core.domain.wallet.model.NetworkWebViewResponse

import kotlin.reflect.KClass

import kotlinx.serialization.builtins.nullable

internal fun parseWebViewResponse(json: String?): NetworkWebViewResponse {
    // Both a null argument and a payload holding the JSON null literal end up in the run block.
    return json?.let { it ->
        JsonUtil.json.decodeFromString(
            NetworkWebViewResponse.serializer().nullable, it
        )
    } ?: run {
        // Default value for a missing or null JSON payload
        val kClass: KClass<*> = NetworkWebViewResponse::class
        when (kClass) {
            String::class -> "" as NetworkWebViewResponse
            Int::class -> 0 as NetworkWebViewResponse
            Boolean::class -> false as NetworkWebViewResponse
            List::class -> emptyList<Any>() as NetworkWebViewResponse
            else -> throw IllegalArgumentException("Unsupported type: ${NetworkWebViewResponse::class}")
        }
    }
}
