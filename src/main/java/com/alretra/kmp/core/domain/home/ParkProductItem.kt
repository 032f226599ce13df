/*
 * Serializable product item whose buttons nest serializable ParkProductButton values, encoded and
 * decoded together.
 */
package com.alretra.kmp.core.domain.home

import kotlinx.serialization.Serializable

@Serializable
data class ParkProductItem(
    val type: String,
    val title: String,
    val description: String,
    val image: String,
    val buttons: List<ParkProductButton>,
)
