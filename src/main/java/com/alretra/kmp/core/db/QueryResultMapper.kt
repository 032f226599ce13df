/*
 * Uses a variant number and two untyped slots to either bind parameters into a prepared statement
 * or map a SqlCursor row, across last-request, customer, folio, park list, POI, venue status and
 * wait time queries. invoke casts primary and secondary to whatever its branch needs, so each
 * variant must be paired with matching objects or a ClassCastException follows. Cursor columns are
 * read by fixed index, go through the queries' adapters where a column holds an encoded type, and
 * reach the mapper in column order.
 */
package com.alretra.kmp.core.db

import kotlin.jvm.functions.Function18
import kotlin.jvm.functions.Function7
import kotlin.jvm.functions.Function9
import kotlin.jvm.functions.FunctionN

/**
 * The roles of primary and secondary depend on variant: in the mapping branches 1, 2, 6, 8 and the
 * default, primary is the mapper and secondary the queries, while branches 0, 3, 4 and 5 keep the
 * queries in primary.
 */
class QueryResultMapper(
    @JvmField val variant: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
) : (Any?) -> Any? {

    /**
     * Stores queries in primary and the given value in secondary, the layout that branches 0, 3
     * and 4 read back.
     */
    constructor(secondary: Any?, queries: LastRequestQueries, variant: Int) : this(variant, queries, secondary)

    /**
     * Branches 0, 3 and 7 expect value to be a SqlPreparedStatement and bind parameters into it.
     * Branch 5 ignores value. Every other branch expects a SqlCursor and returns the mapper's result
     * for the current row.
     */
    override fun invoke(value: Any?): Any? = when (variant) {
        // Binds the query's entity, encoded to a string by the entity adapter, as the only
        // parameter at index 0.
        0 -> {
            val queries = primary as LastRequestQueries
            val query = secondary as LastRequestQueries.GetLastRequestForEntityQuery<*>

            (value as app.cash.sqldelight.db.SqlPreparedStatement).bindString(
                index = 0,
                string = queries.LastRequestAdapter.entityAdapter.encode(query.entity)
            )
        }
        // Passes 24 values, columns 0 through 23, to a vararg mapper; columns 0 and 15 are decoded
        // from stored longs through the profile and address id adapters.
        1 -> {
            val mapper = primary as FunctionN<*>
            val queries = secondary as CustomerQueries
            val cursor = value as app.cash.sqldelight.db.SqlCursor

            val text1 = cursor.getString(1)
            val text3 = cursor.getString(3)
            val text5 = cursor.getString(5)
            val text7 = cursor.getString(7)
            val text9 = cursor.getString(9)
            val text16 = cursor.getString(16)
            val text18 = cursor.getString(18)
            val text20 = cursor.getString(20)
            val text22 = cursor.getString(22)

            // Columns 0, 11, 12, 13, 14 and 15 are asserted non-null, so a NULL in any of them
            // throws NullPointerException before the mapper runs; the other columns may pass null.
            mapper.invoke(
                queries.CustomerTableAdapter.profileIdAdapter.decode(cursor.getLong(0)!!),
                text1,
                cursor.getString(2),
                text3,
                cursor.getString(4),
                text5,
                cursor.getString(6),
                text7,
                cursor.getString(8),
                text9,
                cursor.getString(10),
                cursor.getString(11)!!,
                cursor.getBoolean(12)!!,
                cursor.getBoolean(13)!!,
                cursor.getBoolean(14)!!,
                queries.CustomerTableAdapter.addressIdAdapter.decode(cursor.getLong(15)!!),
                text16,
                cursor.getString(17),
                text18,
                cursor.getString(19),
                text20,
                cursor.getString(21),
                text22,
                cursor.getString(23)
            )
        }
        2 -> {
            // Eighteen arguments from columns 0 to 17.
            val mapper = primary as Function18<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>
            val queries = secondary as FolioDbModelQueries
            val cursor = value as app.cash.sqldelight.db.SqlCursor

            val text3 = cursor.getString(3)
            val text5 = cursor.getString(5)

            // Column 2 is decoded from a long and column 8 from a string; columns 3 to 6 and 13 to
            // 16 may pass null, and every other column is asserted non-null and throws on NULL.
            mapper(
                cursor.getString(0)!!,
                cursor.getString(1)!!,
                queries.FolioDbModelAdapter.homeParkIdAdapter.decode(cursor.getLong(2)!!),
                text3,
                cursor.getString(4),
                text5,
                cursor.getString(6),
                cursor.getString(7)!!,
                queries.FolioDbModelAdapter.parkIdsAdapter.decode(cursor.getString(8)!!),
                cursor.getBoolean(9)!!,
                cursor.getString(10)!!,
                cursor.getString(11)!!,
                cursor.getBoolean(12)!!,
                cursor.getBoolean(13),
                cursor.getString(14),
                cursor.getLong(15),
                cursor.getBoolean(16),
                cursor.getBoolean(17)!!
            )
        }
        3 -> {
            val parameters = secondary as Collection<Any?>
            val queries = primary as LastRequestQueries

            (value as app.cash.sqldelight.db.SqlPreparedStatement).apply {
                // Placeholder indices start at 0 and rise by one per element in iteration order,
                // so three entities bind indices 0, 1 and 2; an empty collection binds nothing.
                var index = 0

                for (parameter in parameters) {
                    // Each element must be a RequestEntity, or the cast throws ClassCastException.
                    bindString(
                        index = index,
                        string = queries.LastRequestAdapter.entityAdapter.encode(parameter as RequestEntity)
                    )

                    index++
                }
            }
            // The branch yields Unit rather than the statement that apply returns.
            Unit
        }
        4 -> {
            // The mapper receives the entity decoded from column 0 and the long in column 1; both
            // columns are asserted non-null.
            val mapper = secondary as (Any?, Long?) -> Any?
            val queries = primary as LastRequestQueries

            (value as app.cash.sqldelight.db.SqlCursor).getString(0)!!
                .let { queries.LastRequestAdapter.entityAdapter.decode(it) }
                .let { mapper(it, value.getLong(1)!!) }
        }
        5 -> {
            // Here secondary holds the park id and primary the ParkListQueries; the branch's
            // result is whatever updateHomePark returns.
            val parkId = secondary as String
            val queries = primary as ParkListQueries

            // Clearing every row first and then setting the match leaves isHomePark = 1 only on
            // rows whose parkId equals the argument. An unknown parkId leaves every row at 0.
            queries.updateHomePark(parkId)
        }
        6 -> {
            // Builds 44 arguments from columns 0 through 43 for a vararg mapper; columns 0 to 3
            // are decoded from longs through the POI adapters.
            val mapper = primary as FunctionN<*>
            val queries = secondary as PoiDbModelQueries
            val cursor = value as app.cash.sqldelight.db.SqlCursor

            val text12 = cursor.getString(12)
            val text15 = cursor.getString(15)
            val text17 = cursor.getString(17)
            val text24 = cursor.getString(24)
            val text30 = cursor.getString(30)
            val text34 = cursor.getString(34)
            val text38 = cursor.getString(38)

            // Column 14 is decoded and narrowed with toInt only when present, so a NULL thrill
            // level reaches the mapper as null instead of throwing.
            mapper.invoke(
                queries.poisAdapter.parkIdAdapter.decode(cursor.getLong(0)!!),
                queries.poisAdapter.venueIdAdapter.decode(cursor.getLong(1)!!),
                queries.poisAdapter.categoryAdapter.decode(cursor.getLong(2)!!),
                queries.poisAdapter.poiIdAdapter.decode(cursor.getLong(3)!!),
                cursor.getString(4)!!,
                cursor.getString(5),
                cursor.getString(6)!!,
                cursor.getBoolean(7)!!,
                cursor.getBoolean(8)!!,
                cursor.getString(9),
                cursor.getString(10)!!,
                cursor.getBoolean(11),
                text12,
                cursor.getString(13),
                cursor.getLong(14)?.let { queries.poisAdapter.thrillLevelAdapter.decode(it).toInt() },
                text15,
                cursor.getString(16),
                text17,
                cursor.getString(18),
                cursor.getString(19),
                cursor.getString(20)!!,
                cursor.getString(21),
                cursor.getString(22)!!,
                cursor.getString(23),
                text24,
                cursor.getString(25),
                cursor.getString(26),
                cursor.getBoolean(27),
                cursor.getBoolean(28),
                cursor.getBoolean(29),
                text30,
                cursor.getString(31),
                cursor.getString(32)!!,
                cursor.getBoolean(33),
                text34,
                cursor.getString(35),
                cursor.getBoolean(36)!!,
                cursor.getString(37)!!,
                text38,
                cursor.getString(39),
                cursor.getString(40),
                cursor.getString(41)!!,
                cursor.getBoolean(42),
                cursor.getString(43)
            )
        }
        7 -> {
            // primary holds the id string and secondary the timestamp, bound at placeholders 0 and
            // 1.
            val id = primary as String
            val timestamp = secondary as Long

            (value as app.cash.sqldelight.db.SqlPreparedStatement).apply {
                // apply returns the same statement, so the chained bindLong acts on it after the
                // id is bound.
                bindString(
                    index = 0,
                    string = id
                )}.bindLong(
                index = 1,
                long = timestamp
            )
        }
        8 -> {
            // Seven arguments: column 0 as a raw long, columns 1 and 2 decoded through the venue
            // id and POI id adapters, then columns 3 to 6 as nullable strings.
            val mapper = primary as Function7<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>
            val queries = secondary as VenueStatusDbModelQueries
            val cursor = value as app.cash.sqldelight.db.SqlCursor

            val text3 = cursor.getString(3)
            val text5 = cursor.getString(5)

            mapper(
                cursor.getLong(0)!!,
                queries.VenueStatusAdapter.venueIdAdapter.decode(cursor.getLong(1)!!),
                queries.VenueStatusAdapter.poiIdAdapter.decode(cursor.getLong(2)!!),
                text3,
                cursor.getString(4),
                text5,
                cursor.getString(6)
            )
        }
        else -> {
            // Any variant other than 0 to 8, such as 9 or -1, lands here and maps nine columns;
            // column 7 is a nullable long, and columns 0, 1, 2 and 8 are asserted non-null.
            val mapper = primary as Function9<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>
            val queries = secondary as WaitTimeDbModelQueries
            val cursor = value as app.cash.sqldelight.db.SqlCursor

            val text3 = cursor.getString(3)
            val text5 = cursor.getString(5)

            mapper(
                cursor.getLong(0)!!,
                queries.ParkwaitTimeAdapter.poiIdAdapter.decode(cursor.getLong(1)!!),
                queries.ParkwaitTimeAdapter.venueIdAdapter.decode(cursor.getLong(2)!!),
                text3,
                cursor.getString(4),
                text5,
                cursor.getString(6),
                cursor.getLong(7),
                cursor.getBoolean(8)!!
            )
        }
    }
}
