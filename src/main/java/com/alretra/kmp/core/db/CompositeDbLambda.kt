/*
 * Turns one integer kind, fixed at construction, into one small database helper. Kinds 0, 4 and 5
 * read column 0 of a SqlCursor, and most other kinds pass a table name to the given callback and
 * return Unit. Kind 13 formats an Int, 14 configures a JsonBuilder and 21 builds a key from a
 * MenuItemModifier. Only the kind is stored, so one instance can be reused, but the argument must
 * match the kind or the cast throws ClassCastException.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.db.SqlCursor
import com.alretra.kmp.core.domain.model.MenuItemModifier
import kotlinx.serialization.json.JsonBuilder

// Shared lambda body: cursor readers, table-name emitters for query notifications and adapter helpers, selected by kind.
class CompositeDbLambda(private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (kind) {
        // The !! throws NullPointerException when column 0 is NULL, so this reader suits only
        // non-null columns.
        0 -> (arg as SqlCursor).getString(0)!!
        1 -> { (arg as (String) -> Unit)("CustomerTable"); Unit }
        2 -> { (arg as (String) -> Unit)("CustomerTable"); Unit }
        3 -> { (arg as (String) -> Unit)("FavouritePoi"); Unit }
        4 -> (arg as SqlCursor).getString(0)!!
        5 -> (arg as SqlCursor).getLong(0)!!
        6 -> { (arg as (String) -> Unit)("FavouritePoi"); Unit }
        7 -> { (arg as (String) -> Unit)("FavouritePoi"); Unit }
        8 -> { (arg as (String) -> Unit)("FeaturedPois"); Unit }
        9 -> { (arg as (String) -> Unit)("FeaturedPois"); Unit }
        10 -> { (arg as (String) -> Unit)("FolioDbModel"); Unit }
        11 -> { (arg as (String) -> Unit)("FolioDbModel"); Unit }
        12 -> { (arg as (String) -> Unit)("FolioDbModel"); Unit }
        // Gives the decimal text of the Int, for example 42 becomes "42".
        13 -> (arg as Int).toString()
        14 -> {
            val builder = arg as JsonBuilder
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
            builder.encodeDefaults = true
            builder.prettyPrint = false
            // With coerceInputValues, decoding replaces a null for a non-null property, or an
            // unknown enum value, with that property's default.
            builder.coerceInputValues = true
            builder.explicitNulls = true
            Unit
        }
        15 -> { (arg as (String) -> Unit)("LastRequest"); Unit }
        16 -> { (arg as (String) -> Unit)("LastRequest"); Unit }
        17 -> { (arg as (String) -> Unit)("LastRequest"); Unit }
        18 -> { (arg as (String) -> Unit)("LoyaltyEntitlementsTable"); Unit }
        19 -> { (arg as (String) -> Unit)("LoyaltyEntitlementsTable"); Unit }
        20 -> { (arg as (String) -> Unit)("LoyaltyEntitlementsTable"); Unit }
        21 -> {
            // Joins three fields with a double slash, for example id 7, a type named SIZE and
            // categoryId 3 give "7//SIZE//3".
            val modifier = arg as MenuItemModifier
            "${modifier.id}//${modifier.modifierType.name}//${modifier.categoryId}"
        }
        22 -> { (arg as (String) -> Unit)("OperatingHours"); Unit }
        23 -> { (arg as (String) -> Unit)("OperatingHours"); Unit }
        24 -> { (arg as (String) -> Unit)("ParkConfigTable"); Unit }
        25 -> { (arg as (String) -> Unit)("ParkConfigTable"); Unit }
        26 -> { (arg as (String) -> Unit)("ParkListDBModel"); Unit }
        27 -> { (arg as (String) -> Unit)("ParkListDBModel"); Unit }
        28 -> { (arg as (String) -> Unit)("ParkListDBModel"); Unit }
        else -> { (arg as (String) -> Unit)("ParkListDBModel"); Unit }
    }
}
