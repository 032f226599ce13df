/*
 * Categories a FolioRedeemable can take; UNKNOWN and NON_REDEEMABLE are separate values.
 */
package com.alretra.kmp.core.domain.model

enum class FolioRedeemableType {
    GATE_ADMISSION,
    ALT_GATE_ADMISSION,
    PARKING,
    DINING,
    FLASH_PASS,
    UNKNOWN,
    SPEEDY_PASS,
    GO_KARTS,
    NON_REDEEMABLE,
    ATTRACTION_PASS
}
