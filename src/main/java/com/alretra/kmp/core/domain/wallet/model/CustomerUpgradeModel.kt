/*
 * Mutable serializable record pairing profile and side codes with a list of upgrades.
 */
package com.alretra.kmp.core.domain.wallet.model

import kotlinx.serialization.Serializable

@Serializable
data class CustomerUpgradeModel(
    var profileCode: String? = null,
    var sideCode: String? = null,
    var upgrades: MutableList<UpgradesModel> = mutableListOf()
)
