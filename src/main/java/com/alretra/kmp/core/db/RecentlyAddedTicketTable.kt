/*
 * Holds one ticket row with an id and a nullable barcode and timestamp.
 */
package com.alretra.kmp.core.db

data class RecentlyAddedTicketTable(
    val `id`: Long,
    val `barcode`: String?,
    val `timestamp`: Long?,
)
