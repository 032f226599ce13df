/*
 * Serializable comparison grid of benefits and product columns; both lists default to empty and
 * the title to null when absent.
 */
package com.alretra.kmp.core.domain.purchases.model

import kotlinx.serialization.Serializable

@Serializable
data class MobileComparisonGridModel(
    val internalTitle: String? = null,
    val benefits: List<FeaturedBenefitModel> = emptyList(),
    val productColumns: List<ProductColumnsModel> = emptyList()
)
