/*
 * Serializable record pairing an upgraded barcode and upgrade id with the customer's names and
 * birth date, all kept as strings.
 */
package com.alretra.kmp.core.domain.checkout.model.seasonpassupgrade

import kotlinx.serialization.Serializable

@Serializable
public data class SeasonPassUpgradeData(
    val upgradedBarcode: String,
    val upgradeId: String,
    val customerFirstName: String,
    val customerLastName: String,
    val customerBirthDate: String,
)
