/*
 * One column: an optional product plus a list of nullable benefit statuses, with no defaults for
 * either field.
 */
package com.alretra.kmp.purchase.presentation.listing.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductColumnsUiModel (
    val product: ProductUiModel?,
    val benefitStatuses: List<BenefitStatusesUiModel?>,
)
