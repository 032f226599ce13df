/*
 * Serializable wrapper for one nullable en string, null when the key is absent.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class Name(
    var en: String? = null
)
