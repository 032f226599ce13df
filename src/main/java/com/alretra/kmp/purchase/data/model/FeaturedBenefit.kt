/*
 * Serializable benefit record; id and label default to null, but the two nullable icon fields have
 * no defaults and must be passed.
 */
package com.alretra.kmp.purchase.data.model

import kotlinx.serialization.Serializable

@Serializable
data class FeaturedBenefit(
    val id: String? = null,
    val guestFacingLabel: String? = null,
    val iconWithBackground: IconWithBackground?,
    val iconNoBackground: IconNoBackground?
)
