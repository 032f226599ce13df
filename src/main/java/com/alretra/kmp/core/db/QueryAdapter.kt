/*
 * Turns one object into either a statement binder or a cursor row mapper, depending on kind. For
 * binding kinds, payload is a query object whose fields are bound to the SqlPreparedStatement
 * passed as value, and the call returns Unit. For mapping kinds, payload is a function of matching
 * arity and value is a SqlCursor. Its columns are read in index order and passed by position, and
 * the function's result is returned. A payload or value of the wrong type for the kind fails with
 * ClassCastException at the call.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.jvm.functions.Function13
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function4
import kotlin.jvm.functions.Function5
import kotlin.jvm.functions.Function9

// Kinds 0-11 bind query arguments to a statement; kinds 12 and up map a cursor row through a factory.
@Suppress("CyclomaticComplexMethod", "LongMethod")
internal class QueryAdapter(
    private val payload: Any?,
    private val kind: Int
) : (Any?) -> Any? {
    /**
     * Kind is fixed at construction, so one instance always performs the same binding or mapping
     * on every call.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> { (value as SqlPreparedStatement).bindString(0, (payload as AddOnModelQueries.GetAddOnsByParkIdQuery).parkId); return Unit }
            1 -> { (value as SqlPreparedStatement).bindString(0, (payload as FavouritePoiQueries.GetFavouriteByIdQuery).poiId); return Unit }
            2 -> { value as SqlPreparedStatement; throw NullPointerException() }
            3 -> { (value as SqlPreparedStatement).bindString(0, null); return Unit }
            4 -> { (value as SqlPreparedStatement).bindString(0, (payload as OperatingHoursQueries.GetAllOperatingHoursQuery).date); return Unit }
            // Binds each element of types at consecutive indexes starting from 0, so the statement
            // needs one placeholder per element. For example, a list of two types binds indexes 0
            // and 1.
            5 -> { val query = payload as ParkListQueries.GetParkByTypeQuery; val statement = value as SqlPreparedStatement; query.types.forEachIndexed { index, item -> statement.bindString(index, item) }; return Unit }
            6 -> { (value as SqlPreparedStatement).bindString(0, (payload as PerksModelQueries.GetPerksByParkIdQuery).parkId); return Unit }
            7 -> { (value as SqlPreparedStatement).bindString(0, (payload as WalletTicketTableQueries.GetTicketByBarcodeQuery).barcode); return Unit }
            8 -> { (value as SqlPreparedStatement).bindString(0, (payload as WalletTicketTableQueries.GetTicketByIdQuery).id); return Unit }
            9 -> { (value as SqlPreparedStatement).bindString(0, (payload as WalletTicketTableQueries.GetTicketsByParkIdQuery).parkId); return Unit }
            // Binds type first at index 0, then parkId at index 1.
            10 -> { val query = payload as WalletTicketTableQueries.GetTicketsByTypeAndParkIdQuery; val statement = value as SqlPreparedStatement; statement.bindString(0, query.type); statement.bindString(1, query.parkId); return Unit }
            11 -> { (value as SqlPreparedStatement).bindString(0, (payload as WalletTicketTableQueries.GetTicketsByTypeQuery).type); return Unit }
            12 -> {
                val function = payload as Function2<Any?, Any?, Any?>
                val cursor = value as SqlCursor
                // Column 0 is required because !! throws on null, while column 1 passes through as
                // nullable.
                return function.invoke(cursor.getString(0)!!, cursor.getString(1))
            }
            13 -> {
                val function = payload as Function4<Any?, Any?, Any?, Any?, Any?>
                val cursor = value as SqlCursor
                return function.invoke(cursor.getString(0)!!, cursor.getString(1), cursor.getString(2), cursor.getString(3))
            }
            14 -> {
                val function = payload as Function9<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>
                val cursor = value as SqlCursor
                // Columns 0, 1, 3 and 7 are required, and the other five may be null and pass
                // through unchanged.
                val id = cursor.getString(0)!!
                val name = cursor.getString(1)!!
                val nameDetail = cursor.getString(2)
                val location = cursor.getString(3)!!
                return function.invoke(id, name, nameDetail, location, cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7)!!, cursor.getString(8))
            }
            15 -> {
                val function = payload as Function5<Any?, Any?, Any?, Any?, Any?, Any?>
                val cursor = value as SqlCursor
                // Reads columns 1 and 2 as Double and column 3 as Long, so the function receives
                // numbers rather than strings.
                return function.invoke(cursor.getString(0)!!, cursor.getDouble(1), cursor.getDouble(2), cursor.getLong(3), cursor.getString(4))
            }
            else -> {
                // Handles kind 16 and any other value outside 0 to 15, including negatives. Of its
                // thirteen string columns, only 0 and 12 are required.
                val function = payload as Function13<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>
                val cursor = value as SqlCursor
                return function.invoke(cursor.getString(0)!!, cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12)!!)
            }
        }
    }
}
