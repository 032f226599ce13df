package com.alretra.kmp.core.db.coredb

import app.cash.sqldelight.db.SqlDriver
import com.alretra.kmp.core.db.BagItemDbModel
import com.alretra.kmp.core.db.CustomerTable
import com.alretra.kmp.core.db.FolioDbModel
import com.alretra.kmp.core.db.FolioRedeemableDbModel
import com.alretra.kmp.core.db.FoodOrderItemDbModel
import com.alretra.kmp.core.db.GamingReservationDbModel
import com.alretra.kmp.core.db.LastRequest
import com.alretra.kmp.core.db.ParkDbModel
import com.alretra.kmp.core.db.ParkwaitTime
import com.alretra.kmp.core.db.Pois
import com.alretra.kmp.core.db.AlreTraDb
import com.alretra.kmp.core.db.VenueStatus
import kotlin.reflect.KClass

/**
 * Called as AlreTraDb::class.newInstance(...) and returns the AlreTraDb interface, so callers
 * never name AlreTraDbImpl. Each table takes its own Adapter, and every Adapter has a distinct
 * type. The arguments are forwarded in declaration order, so a reordering that swaps two adapters
 * fails to compile.
 */
public fun KClass<AlreTraDb>.newInstance(
  driver: SqlDriver,
  BagItemDbModelAdapter: BagItemDbModel.Adapter,
  CustomerTableAdapter: CustomerTable.Adapter,
  FolioDbModelAdapter: FolioDbModel.Adapter,
  FolioRedeemableDbModelAdapter: FolioRedeemableDbModel.Adapter,
  FoodOrderItemDbModelAdapter: FoodOrderItemDbModel.Adapter,
  GamingReservationDbModelAdapter: GamingReservationDbModel.Adapter,
  LastRequestAdapter: LastRequest.Adapter,
  ParkDbModelAdapter: ParkDbModel.Adapter,
  ParkwaitTimeAdapter: ParkwaitTime.Adapter,
  PoisAdapter: Pois.Adapter,
  VenueStatusAdapter: VenueStatus.Adapter,
): AlreTraDb = AlreTraDbImpl(
  driver,
  BagItemDbModelAdapter,
  CustomerTableAdapter,
  FolioDbModelAdapter,
  FolioRedeemableDbModelAdapter,
  FoodOrderItemDbModelAdapter,
  GamingReservationDbModelAdapter,
  LastRequestAdapter,
  ParkDbModelAdapter,
  ParkwaitTimeAdapter,
  PoisAdapter,
  VenueStatusAdapter
)
