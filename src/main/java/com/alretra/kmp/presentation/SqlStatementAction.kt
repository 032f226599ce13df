/*
 * Returns a function whose which picks the action: fill ExploreState filter fields, fill
 * TicketDetailsState, or run sql on a SQLiteConnection. The sql and args fields serve as name and
 * list in the two state cases.
 */
package com.alretra.kmp.presentation

import androidx.sqlite.SQLiteConnection
import com.alretra.kmp.presentation.model.ExploreState
import com.alretra.kmp.presentation.model.PoiUiModel
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsState

class SqlStatementAction(
    private val which: Int,
    private val sql: String,
    private val args: List<*>
) : (Any?) -> Any? {

    /**
     * Sets which to 0, the ExploreState case.
     */
    constructor(args: List<*>, sql: String) : this(0, sql, args)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(current: Any?): Any? {
        return when (which) {
            0 -> (current as ExploreState).copy(
                filterPois = args as List<PoiUiModel>,
                filterName = sql
            )
            1 -> (current as TicketDetailsState).copy(
                isLoading = false,
                title = sql,
                items = args as List<Nothing>,
                errorMessage = null,
                selectedItem = null
            )
            else -> {
                // Binds each value as text, starting at index 1, and executes the statement
                val statement = (current as SQLiteConnection).prepare(sql)
                try {
                    (args as List<String>).forEachIndexed { index, arg ->
                        statement.bindText(index + 1, arg)
                    }
                    // One step runs the statement; its result is dropped and the branch returns
                    // Unit.
                    statement.step()
                } finally {
                    // Runs even when binding or stepping throws, so the prepared statement is
                    // released.
                    statement.close()
                }
                Unit
            }
        }
    }
}
