/*
 * Builds the adapter bundles that generated query classes need to turn Kotlin types into SQLite
 * column types and back. Each value passes shared adapter objects to a table's Adapter constructor
 * by position, so the argument order must match the order of that Adapter's parameters.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.EnumColumnAdapter
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter

val bagItemDbModelAdapter: BagItemDbModel.Adapter = BagItemDbModel.Adapter(
    modifiersAdapter = MenuItemModifierListAdapter
)
val foodOrderItemDbModelAdapter: FoodOrderItemDbModel.Adapter = FoodOrderItemDbModel.Adapter(
    StringListAdapter
)
val folioDbModelAdapter: FolioDbModel.Adapter = FolioDbModel.Adapter(
    IntColumnAdapter,
    IntListAdapter
)
val folioRedeemableDbModelAdapter: FolioRedeemableDbModel.Adapter = FolioRedeemableDbModel.Adapter(
    DateTimeRangeColumnAdapter
)
val gamingReservationDbModelAdapter: GamingReservationDbModel.Adapter = GamingReservationDbModel.Adapter(
    IntColumnAdapter,
    IntColumnAdapter
)
val poisAdapter: Pois.Adapter = Pois.Adapter(
    IntLongAdapter,
    IntLongAdapter,
    IntLongAdapter,
    IntLongAdapter,
    IntLongAdapter
)

val parkwaitTimeAdapter: ParkwaitTime.Adapter = ParkwaitTime.Adapter(
    IntLongAdapter,
    IntLongAdapter
)

val venueStatusAdapter: VenueStatus.Adapter = VenueStatus.Adapter(
    IntLongAdapter,
    IntLongAdapter
)

val customerTableAdapter: CustomerTable.Adapter = CustomerTable.Adapter(
    IntLongAdapter,
    IntLongAdapter
)

/**
 * EnumColumnAdapter stores each RequestEntity by its enum name as text, so renaming a constant
 * breaks reading rows already saved.
 */
val lastRequestAdapter: LastRequest.Adapter = LastRequest.Adapter(
    EnumColumnAdapter<RequestEntity>()
)
