/*
 * Card brand entries, each paired with its text name, including UNKNOWN.
 */
package com.alretra.kmp.core.domain.wallet.model

enum class CardNameType(val cardType: String) {
    VISA("Visa"),
    MASTER("MasterCard"),
    AMEX("AMEX"),
    DISCOVER("Discover"),
    UNKNOWN("Unknown");

    /**
     * Empty companion that declares no members.
     */
    companion object
}
