/*
 * Holds a barcode, an upgradeable flag and a mutable list of upgrade ids, serializable with
 * kotlinx.serialization.
 */
package com.alretra.kmp.core.domain.wallet.model

import kotlinx.serialization.Serializable

@Serializable
data class UpgradesModel(
        var barcode: String? = null,
        var isUpgradeable: Boolean? = null,
        var upgradeIdCollection: MutableList<String> = arrayListOf(),
)
