/*
 * Pass categories that every Folio holds in its non-null passType field.
 */
package com.alretra.kmp.core.domain.model

enum class PassType {
    DAY,
    SEASON,
    EVENT,
    OTHER,
    DINING,
    MEMBERSHIP
}
