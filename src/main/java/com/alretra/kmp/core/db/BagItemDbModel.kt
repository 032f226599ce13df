/*
 * Holds one bag item row; Adapter supplies the ColumnAdapter that stores the modifiers list as a
 * String column.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.ColumnAdapter
import com.alretra.kmp.core.domain.model.MenuItemModifier

data class BagItemDbModel(
    val id: String,
    val itemId: String,
    val quantity: Long,
    val modifiers: List<MenuItemModifier>,
    val unitPrice: Double
) {
    public class Adapter(
        public val modifiersAdapter: ColumnAdapter<List<MenuItemModifier>, String>,
    )
}
