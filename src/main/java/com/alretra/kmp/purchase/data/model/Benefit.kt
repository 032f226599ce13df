/*
 * Serializable benefit record; id, internalTitle and guestFacingLabel are nullable, mutable and
 * default to null.
 */
package com.alretra.kmp.purchase.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Benefit(
    var id: String? = null,
    var internalTitle: String? = null,
    var guestFacingLabel: String? = null,
)
