/*
 * Home screen quick actions, each paired with its fixed display label.
 */
package com.alretra.kmp.home.presentation.parkhome.model

enum class HomeUserActionEnum(val text: String) {
    MyTickets("My Tickets & Passes"),
    OrderFood("Order Food"),
    BuyFastLane("Buy Single Use Fast Lane")
}
