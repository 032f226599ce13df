/*
 * Serializable, mutable customer model; both codes default to null and upgrades to an empty list.
 */
package com.alretra.kmp.purchase.presentation.upgradePass.visit.model

import kotlinx.serialization.Serializable

@Serializable
data class CustomerUpgradeUIModel(
    var profileCode: String? = null,
    var sideCode: String? = null,
    var upgrades: List<UpgradesUIModel> = ArrayList()
)
