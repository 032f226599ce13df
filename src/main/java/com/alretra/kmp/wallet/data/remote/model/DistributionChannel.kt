/*
 * Serializable channel reference whose type id and id both default to null when missing from
 * decoded input.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class DistributionChannel(
    var typeId: String? = null,
    var id: String? = null
)
