/*
 * Serializable record saying whether the product with a barcode is upgradeable, listing its
 * upgrade ids.
 */
package com.alretra.kmp.core.domain.checkout.model.seasonpassupgrade

import kotlinx.serialization.Serializable

@Serializable
public data class ProductUpgrade(
	public val barcode: String,
	public val isUpgradeable: Boolean,
	public val upgradeIdCollection: List<String>
)
