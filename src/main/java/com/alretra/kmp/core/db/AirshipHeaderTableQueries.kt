/*
 * Runs the SQL for AirshipHeaderTable through the shared SqlDriver: one select that maps rows into
 * AirshipHeaderTable, one upsert and one delete-all. Each write executes its statement first and
 * then calls notifyQueries with the table name. As a result, a Query from getAirshipHeaders that
 * has listeners is told to re-run after any insert or clear.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver

public class AirshipHeaderTableQueries(
    driver: SqlDriver,
) : TransacterImpl(driver) {
    public fun getAirshipHeaders(): Query<AirshipHeaderTable> = Query(
        -715897116,
        arrayOf("AirshipHeaderTable"),
        driver,
        "AirshipHeaderTable.sq",
        "getAirshipHeaders",
        """SELECT AirshipHeaderTable.id, AirshipHeaderTable.description FROM AirshipHeaderTable""",
    ) { cursor ->
        AirshipHeaderTable(
            cursor.getString(0)!!,
            cursor.getString(1)
        )
    }

    public fun insertAirshipHeader(id: String, description: String?): QueryResult<Long> {
        // With INSERT OR REPLACE, a new row that clashes with an old row on a unique key removes
        // the old row first, so writing an existing id again overwrites its description.
        val result = driver.execute(-1160405312, """INSERT OR REPLACE INTO AirshipHeaderTable(id, description) VALUES (?, ?)""", 2) {
            bindString(0, id)
            bindString(1, description)
        }
        notifyQueries(-1160405312) { emit ->
            emit("AirshipHeaderTable")
        }
        return result
    }

    public fun clearAirship(): QueryResult<Long> {
        val result = driver.execute(1475683017, """DELETE FROM AirshipHeaderTable""", 0)
        notifyQueries(1475683017) { emit ->
            emit("AirshipHeaderTable")
        }
        return result
    }
}
