/*
 * Serializable record pairing an optional status and label with a benefit, which decoded input
 * must supply.
 */
package com.alretra.kmp.purchase.data.model

import kotlinx.serialization.Serializable

@Serializable
data class BenefitStatuses(
    var status: String? = null,
    var label: String? = null,
    var benefit: Benefit?
)
