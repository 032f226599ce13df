/*
 * Guest-service kinds with integer codes 61 through 69; there is no UNKNOWN entry and no code
 * lookup.
 */
package com.alretra.kmp.core.domain.pois.model

enum class PoiGuestServices(val value: Int) {
    FIRST_AID(61),
    GUEST_SERVICES(62),
    ACCESSIBLE_GATE(63),
    WHEELCHAIR_RENTAL(64),
    FUN_PIX(65),
    LOCKER(66),
    CASHLESS_KIOSK(67),
    PET_SERVICE(68),
    SMOKING_AREA(69);
}
