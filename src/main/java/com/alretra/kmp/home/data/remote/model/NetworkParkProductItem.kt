/*
 * Serializable product record that nests its own lists of prices, buttons and
 * NetworkParkProductFeature entries.
 */
package com.alretra.kmp.home.data.remote.model

import kotlinx.serialization.Serializable

/**
 * Description, prices and feature list accept JSON null, but buttons must be a list.
 */
@Serializable
data class NetworkParkProductItem(
    val id: String,
    val type: String,
    val title: String,
    val description: String?,
    val primaryImage: String,
    val prices: List<NetworkParkProductPrice>?,
    val buttons: List<NetworkParkProductButton>,
    val productFeatureList: List<NetworkParkProductFeature>?,
)
