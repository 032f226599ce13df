/*
 * Pairs a nullable product with a list of nullable benefit statuses; neither field has a default,
 * so decoding requires both.
 */
package com.alretra.kmp.core.domain.purchases.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductColumnsModel(
    val product: ProductModel?,
    val benefitStatuses: List<BenefitStatusesModel?>,
)
