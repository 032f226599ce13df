package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

/**
 * One attribute of a cart line item's variant, by name.
 */
@Serializable
data class Attributes(
    var name: String? = null,
    var value: String? = null,
)
