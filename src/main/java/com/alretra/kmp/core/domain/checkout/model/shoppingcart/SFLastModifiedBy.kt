/*
 * Holds a client id, platform-client flag and anonymous id; each field is mutable and defaults to
 * null, so input omitting any of them still decodes.
 */
package com.alretra.kmp.core.domain.checkout.model.shoppingcart

import kotlinx.serialization.Serializable

@Serializable
data class SFLastModifiedBy (
    var clientId : String? = null,
    var isPlatformClient : Boolean? = null,
    var anonymousId : String? = null
)
