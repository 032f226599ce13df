/*
 * Exposes one SQLDelight query object per table group on a single database handle. Because the
 * interface extends Transacter, callers can run calls on several of these query objects inside one
 * transaction.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.Transacter

/**
 * Every property is read-only, so callers take the query objects from whichever implementation
 * they hold rather than replacing them.
 */
interface AlreTraDb : Transacter {
    val featuredPoiQueries: FeaturedPoiQueries

    val customerQueries: CustomerQueries

    val folioDbModelQueries: FolioDbModelQueries

    val perksModelQueries: PerksModelQueries

    val loyaltyEntitlementsModelQueries: LoyaltyEntitlementsModelQueries

    val operatingHoursQueries: OperatingHoursQueries

    val lastRequestQueries: LastRequestQueries

    val venueStatusDbModelQueries: VenueStatusDbModelQueries

    val waitTimeDbModelQueries: WaitTimeDbModelQueries

    val favouritePoiQueries: FavouritePoiQueries

    val walletTicketTableQueries: WalletTicketTableQueries

    val poiDbModelQueries: PoiDbModelQueries

    val parkListQueries: ParkListQueries

    val addOnModelQueries: AddOnModelQueries

    val parkConfigQueries: ParkConfigQueries

    val airshipHeaderTableQueries: AirshipHeaderTableQueries

    val recentlyAddedTicketModelQueries: RecentlyAddedTicketModelQueries

    val vnTokenDbModelQueries: VNTokenDbModelQueries
    val parkProductListTableQueries: ParkProductListTableQueries

    val parkingQueries: ParkingQueries

    /**
     * Declared so that extension functions can be attached to AlreTraDb itself.
     */
    companion object
}
