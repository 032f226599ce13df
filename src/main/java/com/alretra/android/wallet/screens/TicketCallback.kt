package com.alretra.android.wallet.screens

import com.alretra.kmp.core.domain.wallet.model.Ticket

/** Ignores its argument (a [String] or a [Ticket]) and passes the stored [ticket] to [callback]. */
class TicketCallback(
    private val callback: (Ticket) -> Unit,
    private val ticket: Ticket,
    private val variant: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (variant) {
            // The casts only check the argument type. A mismatch throws ClassCastException and
            // callback is not called.
            0 -> {
                value as String
                callback(ticket)
            }
            else -> {
                value as Ticket
                callback(ticket)
            }
        }
    }
}
