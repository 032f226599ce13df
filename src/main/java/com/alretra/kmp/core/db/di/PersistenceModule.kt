/*
 * Registers database singletons with Koin: one SqlDriver from the platform DatabaseDriverFactory,
 * one AlreTraDb built on that driver and the column adapters, and the DAOs. Koin resolves
 * definitions on first request, so AlreTraDb can use the park adapters declared below it.
 */
package com.alretra.kmp.core.db.di

import app.cash.sqldelight.db.SqlDriver
import com.alretra.kmp.core.db.AlreTraDb
import com.alretra.kmp.core.db.DatabaseDriverFactory
import com.alretra.kmp.core.db.ParkDbModel
import com.alretra.kmp.core.db.ParkHoursAdapter
import com.alretra.kmp.core.db.PromotionBannerAdapter
import com.alretra.kmp.core.db.dao.FoodOrderCreditDao
import com.alretra.kmp.core.db.dao.FoodOrderDao
import com.alretra.kmp.core.db.dao.LocalFolioDao
import com.alretra.kmp.core.db.dao.ParksDao
import com.alretra.kmp.core.db.dao.TokenDao
import com.alretra.kmp.core.db.bagItemDbModelAdapter
import com.alretra.kmp.core.db.coredb.newInstance
import com.alretra.kmp.core.db.customerTableAdapter
import com.alretra.kmp.core.db.folioDbModelAdapter
import com.alretra.kmp.core.db.folioRedeemableDbModelAdapter
import com.alretra.kmp.core.db.foodOrderItemDbModelAdapter
import com.alretra.kmp.core.db.gamingReservationDbModelAdapter
import com.alretra.kmp.core.db.lastRequestAdapter
import com.alretra.kmp.core.db.parkwaitTimeAdapter
import com.alretra.kmp.core.db.poisAdapter
import com.alretra.kmp.core.db.venueStatusAdapter
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val persistenceModule = module {
    // A single driver is shared by every consumer of AlreTraDb; the factory must be bound in
    // another module or this lookup fails.
    single<SqlDriver> { get<DatabaseDriverFactory>().createDriver() }
    single<AlreTraDb> {
        // Arguments are positional, so their order must follow newInstance's parameter list; the
        // first get() resolves the SqlDriver.
        AlreTraDb::class.newInstance(
            get(), bagItemDbModelAdapter, customerTableAdapter, folioDbModelAdapter, folioRedeemableDbModelAdapter,
            foodOrderItemDbModelAdapter, gamingReservationDbModelAdapter, lastRequestAdapter,
            ParkDbModel.Adapter(get<ParkHoursAdapter>(), get<PromotionBannerAdapter>()), parkwaitTimeAdapter, poisAdapter, venueStatusAdapter,
        )
    }
    // Both adapters are built once and injected into ParkDbModel.Adapter above.
    singleOf(::ParkHoursAdapter)
    singleOf(::PromotionBannerAdapter)
    // Each DAO is created once, its constructor parameters resolved from the graph.
    singleOf(::ParksDao)
    singleOf(::LocalFolioDao)
    singleOf(::TokenDao)
    singleOf(::FoodOrderDao)
    singleOf(::FoodOrderCreditDao)
}
