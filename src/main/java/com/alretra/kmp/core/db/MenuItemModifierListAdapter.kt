/*
 * Stores a list of MenuItemModifier as one text column and rebuilds the list when reading.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.ColumnAdapter

import com.alretra.kmp.core.domain.model.MenuItemModifier
import com.alretra.kmp.core.domain.model.ModifierType

internal object MenuItemModifierListAdapter : ColumnAdapter<List<MenuItemModifier>, String> {
    /**
     * Format is id//modifierType//categoryId, joined by commas; a comma or // inside id or categoryId breaks
     * decoding.
     */
    override fun encode(value: List<MenuItemModifier>): String = value.joinToString(",") { modifier ->
        "${modifier.id}//${modifier.modifierType.name}//${modifier.categoryId}"
    }

    /**
     * Splits on commas, then each item on //; items without exactly three parts are dropped, so an
     * empty string decodes to an empty list, while an unknown type name makes valueOf throw.
     */
    override fun decode(databaseValue: String): List<MenuItemModifier> =
        databaseValue.split(",").mapNotNull { item ->
            val parts = item.split("//")
            if (parts.size == 3) {
                val id = parts[0]
                val type = ModifierType.valueOf(parts[1])
                val groupId = parts[2]
                MenuItemModifier(type, id, groupId)
            } else {
                null
            }
        }
}
