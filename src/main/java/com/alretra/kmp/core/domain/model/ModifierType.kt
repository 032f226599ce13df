/*
 * The four kinds of modifier a MenuItemModifier can carry.
 */
package com.alretra.kmp.core.domain.model

enum class ModifierType {
    EXTRA,
    INGREDIENTS,
    FLAVORS,
    COMBO
}
