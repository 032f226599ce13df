package com.alretra.kmp.core.db

import kotlin.jvm.functions.Function18

/**
 * Maps one cursor row to the mapper's 18 parameters. The variant value never changes the result.
 */
class Function18RowMapper(
    @JvmField val mapper: Function18<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>,
    @JvmField val variant: Int,
) : (Any?) -> Any? {
    // Every variant maps the row the same way.
    override fun invoke(o: Any?): Any? = when (variant) {
        else -> {
            val cursor = o as app.cash.sqldelight.db.SqlCursor

            // Texts 1 and 14 are each passed as themselves and to a_2.h with the following column,
            // 2 and 15.
            val text1 = cursor.getString(1)
            val text14 = cursor.getString(14)

            // Columns 5, 8, 12, 13 and 17 are forced non-null and throw NullPointerException on
            // NULL. The doubles in 10 and 11 may be null.
            mapper(
                com.google.firebase.sessions.a_2.f(cursor, "cursor", 0),
                text1,
                com.google.firebase.sessions.a_2.h(text1, cursor, 2),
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
                com.google.firebase.sessions.a_2.h(text14, cursor, 15),
                cursor.getString(16),
                cursor.getBoolean(17)!!
            )
        }
    }
}
