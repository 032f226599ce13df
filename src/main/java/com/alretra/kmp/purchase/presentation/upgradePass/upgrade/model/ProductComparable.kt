package com.alretra.kmp.purchase.presentation.upgradePass.upgrade.model

/**
 * LinkedHashMap keeps supportedFeatures (benefit label to whether the product has it) in insertion order.
 */
internal data class ProductComparable(
    val id: String,
    val sku: String,
    val variantId: Int,
    val image: String,
    val name: String,
    val price: String,
    val priceDisclosure: String,
    val supportedFeatures: LinkedHashMap<String, Boolean>,
)
