/*
 * Fixed set of menu action kinds that a Menu entry can carry.
 */
package com.alretra.android.core.ui.components.menu

enum class MenuType {
    BUY_TICKETS,
    ORDER_FOOD,
    FIND_EVENT_AND_SHOWS,
    FIND_SHOP,
    FIND_PARKING_SPOT,
    CHECK_WAIT_TIME,
    CHAT_WITH_US,
    AR_GAMES
}
