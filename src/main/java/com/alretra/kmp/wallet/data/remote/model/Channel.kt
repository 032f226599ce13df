/*
 * Holds a nullable typeId and id for kotlinx serialization, both null by default.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class Channel(
    var typeId: String? = null,
    var id: String? = null
)
