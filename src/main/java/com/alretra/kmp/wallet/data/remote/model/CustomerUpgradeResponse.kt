/*
 * Serializable response with two optional codes that decode to null when absent, and an upgrades
 * list that defaults to empty.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class CustomerUpgradeResponse(
    var profileCode: String? = null,
    var sideCode: String? = null,
    var upgrades: ArrayList<Upgrades> = arrayListOf()
)
