package com.alretra.kmp.core.db.di

import com.alretra.kmp.core.db.ParkHoursAdapter
import com.alretra.kmp.core.db.PromotionBannerAdapter
import com.alretra.kmp.core.db.dao.FoodOrderCreditDao
import com.alretra.kmp.core.db.dao.FoodOrderDao
import com.alretra.kmp.core.db.dao.LocalFolioDao
import com.alretra.kmp.core.db.dao.ParksDao
import com.alretra.kmp.core.db.dao.TokenDao
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Each singleOf creates one shared instance per Koin container on first request, resolving
 * constructor parameters from other definitions, so declaration order doesn't matter.
 */
val persistenceModule = module {
    singleOf(::ParkHoursAdapter)
    singleOf(::PromotionBannerAdapter)
    singleOf(::ParksDao)
    singleOf(::LocalFolioDao)
    singleOf(::TokenDao)
    singleOf(::FoodOrderDao)
    singleOf(::FoodOrderCreditDao)
}
