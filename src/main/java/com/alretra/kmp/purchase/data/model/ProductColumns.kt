/*
 * Pairs a nullable Product with a non-null BenefitStatuses list for serialization, both defaulting
 * to new instances.
 */
package com.alretra.kmp.purchase.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductColumns(
    var product : Product? = Product(),
    var benefitStatuses : ArrayList<BenefitStatuses> = arrayListOf()
)
