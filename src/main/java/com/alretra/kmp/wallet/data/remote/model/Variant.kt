/*
 * Product variant model decoded by kotlinx.serialization. Every property has a default, so JSON
 * that lacks any of its keys still decodes.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class Variant(
    var id: Int? = null,
    var sku: String? = null,
    var key: String? = null,
    var prices: List<Prices> = arrayListOf(),
    var images: List<String> = arrayListOf(),
    var attributes: List<Attributes> = arrayListOf(),
    var assets: List<String> = arrayListOf()
)
