/*
 * Packs two unrelated one-argument actions into a Function1, picked by which constructor ran. Mode
 * 0 copies a list state with new parks and text and clears loading. Mode 1 runs one SQL statement
 * on a connection.
 */
package com.alretra.kmp.profile.presentation.favourite

import androidx.sqlite.SQLiteConnection
import com.alretra.kmp.profile.presentation.favourite.model.MyFavouriteParkListState

class SqlStringArgsBinder private constructor(
    private val mode: Int,
    private val sql: String,
    private val args: ArrayList<*>
) : Function1<Any?, Any?> {
    constructor(parks: ArrayList<MyFavouritePark>, manageFavoriteParks: String) : this(
        0,
        manageFavoriteParks,
        parks
    )

    constructor(sql: String, args: ArrayList<String>) : this(1, sql, args)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        if (mode == 0) {
            return (input as MyFavouriteParkListState).copy(
                isLoading = false,
                parks = args as List<MyFavouritePark>,
                manageFavoriteParks = sql
            )
        }
        val connection = input as SQLiteConnection
        val sql = sql
        val args = args
        val stmt = connection.prepare(sql)
        try {
            // SQLite parameters start at 1, so args[0] binds to the first placeholder. The finally
            // block closes the statement even if a bind or step throws.
            args.forEachIndexed { index, arg ->
                stmt.bindText(index + 1, arg as String)
            }
            stmt.step()
        } finally {
            stmt.close()
        }
        return Unit
    }
}
