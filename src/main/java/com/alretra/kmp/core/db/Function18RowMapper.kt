/*
 * Casts the row value to a SqlCursor and passes columns 0 through 17, in column order, to an
 * 18-argument mapper; the variant is stored but does not change the mapping.
 */
package com.alretra.kmp.core.db

import kotlin.jvm.functions.Function18

class Function18RowMapper(
    @JvmField val mapper: Function18<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>,
    @JvmField val variant: Int,
) : (Any?) -> Any? {
    // Every variant maps the row the same way.
    override fun invoke(value: Any?): Any? = when (variant) {
        else -> {
            val cursor = value as app.cash.sqldelight.db.SqlCursor

            val text1 = cursor.getString(1)
            val text14 = cursor.getString(14)

            // Columns 0, 5 and 8 and booleans 12, 13 and 17 are asserted non-null, so a NULL in
            // any of them throws NullPointerException; the doubles in 10 and 11 and the other
            // strings may pass null.
            mapper(
                cursor.getString(0)!!,
                text1,
                cursor.getString(2),
                cursor.getString(3),
                cursor.getString(4),
                cursor.getString(5)!!,
                cursor.getString(6),
                cursor.getString(7),
                cursor.getString(8)!!,
                cursor.getString(9),
                cursor.getDouble(10),
                cursor.getDouble(11),
                cursor.getBoolean(12)!!,
                cursor.getBoolean(13)!!,
                text14,
                cursor.getString(15),
                cursor.getString(16),
                cursor.getBoolean(17)!!
            )
        }
    }
}
