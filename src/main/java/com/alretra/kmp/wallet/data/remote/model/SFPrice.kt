/*
 * Serializable price record whose value and channel default to default-constructed instances
 * rather than null.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class SFPrice (
    var id: String? = null,
    var value: Value? = Value(),
    var channel: Channel? = Channel()
)
