package com.alretra.kmp.core.db

import app.cash.sqldelight.Transacter

/**
 * Entry point with one accessor per query group. Because it is a Transacter, calls across several
 * groups can share one transaction.
 */
interface AlreTraDb : Transacter {
    fun featuredPoiQueries(): FeaturedPoiQueries

    fun customerQueries(): CustomerQueries

    fun folioDbModelQueries(): FolioDbModelQueries

    fun perksModelQueries(): PerksModelQueries

    fun loyaltyEntitlementsModelQueries(): LoyaltyEntitlementsModelQueries

    fun operatingHoursQueries(): OperatingHoursQueries

    fun lastRequestQueries(): LastRequestQueries

    fun venueStatusDbModelQueries(): VenueStatusDbModelQueries

    fun waitTimeDbModelQueries(): WaitTimeDbModelQueries

    fun favouritePoiQueries(): FavouritePoiQueries

    fun walletTicketTableQueries(): WalletTicketTableQueries

    fun poiDbModelQueries(): PoiDbModelQueries

    fun parkListQueries(): ParkListQueries

    fun addOnModelQueries(): AddOnModelQueries

    fun parkConfigQueries(): ParkConfigQueries

    fun airshipHeaderTableQueries(): AirshipHeaderTableQueries

    fun recentlyAddedTicketModelQueries(): RecentlyAddedTicketModelQueries

    fun vnTokenDbModelQueries(): VNTokenDbModelQueries
    fun parkProductListTableQueries(): ParkProductListTableQueries

    fun parkingQueries(): ParkingQueries

    /**
     * Declared so that extension functions can be attached to AlreTraDb itself.
     */
    companion object
}
