package com.alretra.kmp.purchase.presentation.upgradePass.upgrade.model

/**
 * LinkedHashMap keeps supportedFeatures in insertion order; key and value types are unchecked.
 */
internal data class ProductComparable(
    val id: String,
    val sku: String,
    val variantId: Int,
    val image: String,
    val name: String,
    val price: String,
    val priceDisclosure: String,
    val supportedFeatures: LinkedHashMap<*, *>,
)
