/*
 * Menu item modifier pairing its ModifierType with its own id and a category id.
 */
package com.alretra.kmp.core.domain.model

data class MenuItemModifier(
    val modifierType: ModifierType,
    val id: String,
    val categoryId: String
)
