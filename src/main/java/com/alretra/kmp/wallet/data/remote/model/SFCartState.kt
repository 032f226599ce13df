/*
 * Serializable holder of optional typeId and id strings, each null when absent.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class SFCartState(
    var typeId: String? = null,
    var id: String? = null
)
