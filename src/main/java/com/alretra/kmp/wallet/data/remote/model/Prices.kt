/*
 * Serializable price entry with an id, where Value and Channel default to new no-argument
 * instances rather than null.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class Prices(
    var id: String? = null,
    var value: Value? = Value(),
    var channel: Channel? = Channel()
)
