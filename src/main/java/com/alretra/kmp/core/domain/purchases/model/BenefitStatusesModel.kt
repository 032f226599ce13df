/*
 * Serializable status and label paired with a featured benefit; all are nullable and have no
 * defaults.
 */
package com.alretra.kmp.core.domain.purchases.model

import kotlinx.serialization.Serializable

@Serializable
data class BenefitStatusesModel(
    val status: String?,
    val label: String?,
    val benefit: FeaturedBenefitModel?,
)
