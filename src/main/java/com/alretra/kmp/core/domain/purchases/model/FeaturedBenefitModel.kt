/*
 * Describes a featured benefit; decoding allows a missing id and label but requires both icon
 * models.
 */
package com.alretra.kmp.core.domain.purchases.model

import kotlinx.serialization.Serializable

@Serializable
data class FeaturedBenefitModel(
    val id: String? = null,
    val guestFacingLabel: String? = null,
    val iconWithBackground: IconWithBackgroundModel,
    val iconNoBackground: IconNoBackgroundModel,
)
