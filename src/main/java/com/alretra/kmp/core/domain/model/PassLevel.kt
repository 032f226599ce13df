/*
 * Pass tiers a Folio may hold in its nullable passLevel field.
 */
package com.alretra.kmp.core.domain.model

enum class PassLevel {
    GOLD,
    PLATINUM,
    DIAMOND,
    OTHER,
    SPEEDY,
    DINING,
    FRIGHT_FEST,
    SILVER,
    PRESTIGE,
    MEMBERSHIP_GOLD,
    MEMBERSHIP_PRESTIGE,
    LEGACY
}
