/*
 * Mutable serializable record of a barcode, whether it can be upgraded, and its upgrade ids.
 */
package com.alretra.kmp.purchase.presentation.upgradePass.visit.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding accepts input where any key is missing.
 */
@Serializable
data class UpgradesUIModel(
  var barcode: String? = null,
  var isUpgradeable: Boolean? = null,
  var upgradeIdCollection: MutableList<String> = mutableListOf(),
)
