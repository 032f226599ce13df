/*
 * Serializable record of a barcode, an upgradeable flag and upgrade identifiers.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Upgrades(
    var barcode: String? = null,
    var isUpgradeable: Boolean? = null,
    @SerialName("upgradeIds")
    var upgradeIdCollection: ArrayList<String> = arrayListOf()
)
