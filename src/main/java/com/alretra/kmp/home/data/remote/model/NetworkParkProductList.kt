/*
 * Shape of one identified, headed list of park products, decoded from network JSON.
 */
package com.alretra.kmp.home.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkParkProductList(
    val id: String,
    val heading: String,
    val productList: List<NetworkParkProductItem>
)
