/*
 * Runs one single-argument behaviour, fixed by the selector at construction, and casts the
 * argument to the type that behaviour needs. The behaviours are: passing a fixed table name to a
 * (String) -> Unit callback, reading column 0 from an SqlCursor, absorbing an exception, adding
 * fields to a date format builder, or deriving a new UI state by copy. If the argument has the
 * wrong type for the chosen case, the cast throws ClassCastException.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.db.SqlCursor

import com.alretra.kmp.events.presentation.eventDetails.model.EventDetailsState
import com.alretra.kmp.events.presentation.eventlist.model.UpcomingEventState

import java.util.concurrent.CancellationException

import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.Padding
import kotlinx.datetime.format.char

/**
 * Single-argument callbacks shared by queries, error handlers, date formats and state updates;
 * [selector] picks the callback.
 */
class DbCallbackDispatcher(
    val selector: Int,
) : Function1<Any?, Any?> {
    /**
     * The result depends on the branch. Callback and exception cases return Unit, format cases
     * return Unit from the last builder call, cursor cases return the column value, and state
     * cases return a new state. Any selector outside 0 to 28, including negative values, falls
     * into the else branch.
     */
    override fun invoke(value: Any?): Any? =
        when (selector) {
            0 -> {
                val callback = value as (String) -> Unit

                callback.invoke("ParkProductListTable")
            }

            1 -> {
                val callback = value as (String) -> Unit

                callback.invoke("ParkProductListTable")
            }

            2 -> {
                val callback = value as (String) -> Unit

                callback.invoke("ParkingLocation")
            }

            3 -> {
                val callback = value as (String) -> Unit

                callback.invoke("ParkingLocation")
            }

            4 -> {
                val callback = value as (String) -> Unit

                callback.invoke("PerksTable")
            }

            5 -> {
                val callback = value as (String) -> Unit

                callback.invoke("PerksTable")
            }

            6 -> {
                val callback = value as (String) -> Unit

                callback.invoke("PerksTable")
            }

            7 -> {
                val callback = value as (String) -> Unit

                callback.invoke("PerksTable")
            }

            8 -> {
                val callback = value as (String) -> Unit

                callback.invoke("Pois")
            }

            9 -> {
                val callback = value as (String) -> Unit

                callback.invoke("Pois")
            }

            10 -> {
                val callback = value as (String) -> Unit

                callback.invoke("RecentlyAddedTicketTable")
            }

            11 -> {
                val cursor = value as SqlCursor

                // The !! makes a NULL in column 0 throw NullPointerException instead of returning
                // null.
                cursor.getString(0)!!
            }

            12 -> {
                val callback = value as (String) -> Unit

                callback.invoke("VenueStatus")
            }

            13 -> {
                val callback = value as (String) -> Unit

                callback.invoke("VenueStatus")
            }

            14 -> {
                val callback = value as (String) -> Unit

                callback.invoke("ParkwaitTime")
            }

            15 -> {
                val callback = value as (String) -> Unit

                callback.invoke("ParkwaitTime")
            }

            16 -> {
                val callback = value as (String) -> Unit

                callback.invoke("WalletTicketTable")
            }

            17 -> {
                val callback = value as (String) -> Unit

                callback.invoke("WalletTicketTable")
            }

            18 -> {
                val callback = value as (String) -> Unit

                callback.invoke("WalletTicketTable")
            }

            19 -> {
                val cursor = value as SqlCursor

                cursor.getString(0)!!
            }

            20 -> {
                val cursor = value as SqlCursor

                // This reads column 0 as a Long, which is boxed into Any? on return.
                cursor.getLong(0)!!
            }

            21 -> {
                val callback = value as (String) -> Unit

                callback.invoke("WalletTicketTable")
            }

            22 -> {
                val callback = value as (String) -> Unit

                callback.invoke("WalletTicketTable")
            }

            23 -> {
                // The cast only checks the type. A matching exception is neither rethrown nor
                // logged and Unit is returned, while any other value throws ClassCastException.
                value as CancellationException
                Unit
            }

            24 -> {
                // This case absorbs any Exception in the same way. It also accepts
                // CancellationException, which is itself an Exception.
                value as Exception
                Unit
            }

            25 -> {
                val builder = value as DateTimeFormatBuilder.WithDate

                // yyyyMM
                builder.year()
                // Padding.ZERO prints month 3 as 03, so the month part always has two digits.
                builder.monthNumber(Padding.ZERO)
            }

            26 -> {
                val builder = value as DateTimeFormatBuilder.WithDate

                // yyyyMMdd
                builder.year()
                builder.monthNumber(Padding.ZERO)
                builder.dayOfMonth(Padding.ZERO)
            }

            27 -> {
                val builder = value as DateTimeFormatBuilder.WithDate

                // MM/dd/yyyy
                builder.monthNumber(Padding.ZERO)
                // With the separators and zero padding, month 3 and day 5 print as 03/05/ followed
                // by the year.
                builder.char('/')
                builder.dayOfMonth(Padding.ZERO)
                builder.char('/')
                builder.year()
            }

            28 -> {
                val state = value as EventDetailsState

                // The original state is left as it is. The copy sets only isLoading to true, so
                // repeated calls still give true.
                state.copy(isLoading = true)
            }

            else -> {
                val state = value as UpcomingEventState

                // Each call flips inProgress, so feeding the result back in a second time restores
                // the starting value.
                state.copy(inProgress = !state.inProgress)
            }
        }
}
