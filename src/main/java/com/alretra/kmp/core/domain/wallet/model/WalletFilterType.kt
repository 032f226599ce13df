/*
 * Lists the wallet filter kinds, each paired with a fixed lowercase string value.
 */
package com.alretra.kmp.core.domain.wallet.model

enum class WalletFilterType(
        val value: String,
) {
    ALL(""),
    SEASON_PASS("season"),
    DAILY_TICKETS("daily"),
    SUFL("sufl"),
    EXTRAS("extra");

    companion object
}
