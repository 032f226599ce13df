/*
 * Serializable holder for two optional string identifiers, each null when absent.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class Type(
    var typeId: String? = null,
    var id: String? = null
)
