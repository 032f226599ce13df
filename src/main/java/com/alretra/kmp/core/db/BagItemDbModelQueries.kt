/*
 * Holds a Query subtype for the getItemById statement, built only from a row mapper. As an inner
 * class it can reach the enclosing queries object and its driver, and its toString names the
 * source file and the statement.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class BagItemDbModelQueries(
    driver: SqlDriver,
) : TransacterImpl(driver) {

    public inner class GetItemByIdQuery<out T : Any>(
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            throw NullPointerException()

        override fun addListener(listener: Query.Listener): Unit = throw NullPointerException()

        override fun removeListener(listener: Query.Listener): Unit = throw NullPointerException()

        public override fun toString(): String = "BagItemDbModel.sq:getItemById"
    }
}
