/*
 * Groups perks into valid, redeemed and expired lists, with each owner paired to a string key.
 */
package com.alretra.kmp.core.domain.wallet.model

data class PerksInfo(
    val validPerks: List<Perks>,
    val redeemedPerks: List<Perks>,
    val expiredPerks: List<Perks>,
    val owners: List<Pair<String, SeasonPassOwner>>
)
