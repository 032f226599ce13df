/*
 * Serializable marketing data carrying the list of season pass benefits.
 */
package com.alretra.kmp.core.domain.home

import kotlinx.serialization.Serializable

@Serializable
data class ProductMarketing(
    val seasonPassBenefits: List<SeasonPassBenefit>
)
