/*
 * Enumerates the kinds of data request, such as POI, hours, wait times and wallet, as fixed
 * constants.
 */
package com.alretra.kmp.core.db

enum class RequestEntity {
    POI,
    ENTITLEMENT,
    HOURS,
    EVENT_SHOW,
    EVENT,
    WAIT_TIMES,
    POI_STATUS,
    VENUE_STATUS,
    ALL_PARK,
    FEATURED_PRODUCTS,
    FEATURED_POI,
    FAVOURITE_LIST,
    LOYALTY_ENTITLEMENT,
    WALLET,
    CUSTOMER_PROFILE,
}
