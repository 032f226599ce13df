/*
 * Serializable data holding one season pass benefit's order, id and label.
 */
package com.alretra.kmp.core.domain.home

import kotlinx.serialization.Serializable

@Serializable
data class SeasonPassBenefit(
    val order: Int,
    val id: String,
    val label: String,
)
