package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

/**
 * The store a cart belongs to.
 */
@Serializable
data class Store(
    var typeId: String? = null,
    var key: String? = null,
)
