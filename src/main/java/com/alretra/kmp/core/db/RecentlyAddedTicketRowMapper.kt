/*
 * Builds a RecentlyAddedTicketTable from three untyped column values, posing as a function
 * reference to its constructor so it fits wherever a three-argument row mapper is expected.
 */
package com.alretra.kmp.core.db

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

private class RecentlyAddedTicketRowMapper :
    FunctionReferenceImpl(
        3,
        RecentlyAddedTicketTable::class.java,
        "<init>",
        "<init>(JLjava/lang/String;Ljava/lang/Long;)V",
        0,
    ),
    Function3<Any?, Any?, Any?, Any?> {
    /**
     * id goes through Number, so any numeric type works. barcode and timestamp use plain casts
     * that accept null but throw on any other type.
     */
    override fun invoke(
        id: Any?,
        barcode: Any?,
        timestamp: Any?,
    ): Any =
    RecentlyAddedTicketTable(
            `id` =
                (id as Number).toLong(),
                `barcode` =
                barcode as String?,
                `timestamp` =
                timestamp as Long?
            )
}
