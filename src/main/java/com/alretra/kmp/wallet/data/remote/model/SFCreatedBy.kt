/*
 * Serializable record of an optional clientId, isPlatformClient flag and anonymousId, each null
 * when absent.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class SFCreatedBy(
    var clientId: String? = null,
    var isPlatformClient: Boolean? = null,
    var anonymousId: String? = null
)
