package com.alretra.kmp.core.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

public class AirshipHeaderTableQueries(
    driver: SqlDriver,
) : TransacterImpl(driver) {
    /**
     * Re-runs for listeners notified on AirshipHeaderTable. A null id in column 0 throws while
     * mapping a row.
     */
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
}
