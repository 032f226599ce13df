/*
 * Serializable holder for a client id and platform-client flag, both defaulting to null.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class SFLastModifiedBy (
    var clientId: String? = null,
    var isPlatformClient: Boolean? = null
)
