package com.alretra.kmp.core.domain.wallet.model

data class TicketInfo(
    val lastName: String?,
    val isSeasonPass: Boolean,
    val isActivated: Boolean
) {
    // hashCode and toString list the flags before lastName, unlike the constructor order
    override fun hashCode(): Int {
        // equals stays generated over all three fields, so hashCode must keep hashing all three.
        var result = isSeasonPass.hashCode()
        result = 31 * result + isActivated.hashCode()
        result = 31 * result + (lastName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "TicketInfo(isSeasonPass=$isSeasonPass, isActivated=$isActivated, lastName=$lastName)"
}
