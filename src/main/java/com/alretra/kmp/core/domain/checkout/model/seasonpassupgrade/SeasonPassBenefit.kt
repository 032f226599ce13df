/*
 * Benefit entry holding an integer order plus a nullable id and label.
 */
package com.alretra.kmp.core.domain.checkout.model.seasonpassupgrade

public data class SeasonPassBenefit(
    val order: Int,
    val id: String?,
    val label: String?,
)
