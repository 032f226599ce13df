/*
 * Serializable holder for an optional category name, null when the field is absent.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class Fields(
    var categoryName: String? = null
)
