/*
 * Registers the purchase feature with Koin, which fills each constructor argument by looking up
 * its type in the container when an instance is requested. View models and the UI mapper are
 * factories, while stores, the data source and repositories are singletons that every consumer
 * shares.
 */
package com.alretra.kmp.purchase.di

import com.alretra.kmp.core.domain.purchases.CommerceToolRepository
import com.alretra.kmp.core.domain.purchases.PurchaseRepository
import com.alretra.kmp.purchase.data.CommerceToolAPI
import com.alretra.kmp.purchase.data.CommerceToolStore
import com.alretra.kmp.purchase.data.DefaultCommerceToolRepository
import com.alretra.kmp.purchase.data.DefaultPurchaseRepository
import com.alretra.kmp.purchase.data.PurchaseApi
import com.alretra.kmp.purchase.data.PurchaseCategoryStore
import com.alretra.kmp.purchase.data.PurchaseDateSource
import com.alretra.kmp.purchase.data.RemoteCommerceToolRepository
import com.alretra.kmp.purchase.presentation.details.PurchaseDetailsSeasonPassesViewModel
import com.alretra.kmp.purchase.presentation.details.PurchaseDetailsViewModel
import com.alretra.kmp.purchase.presentation.details.compareSeasonPasses.CompareSeasonPassesViewModel
import com.alretra.kmp.purchase.presentation.listing.PurchaseCategoryUiMapper
import com.alretra.kmp.purchase.presentation.listing.PurchaseCategoryViewModel
import com.alretra.kmp.purchase.presentation.upgradePass.passInformation.PassInformationViewModel
import com.alretra.kmp.purchase.presentation.upgradePass.passSummery.PassSummeryViewModel
import com.alretra.kmp.purchase.presentation.upgradePass.upgrade.UpgradeDailyTicketViewModel
import com.alretra.kmp.purchase.presentation.upgradePass.visit.UpgradePassViewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val purchaseModule = module {
    // ViewModel
    factoryOf(::PurchaseCategoryViewModel)
    factoryOf(::PurchaseCategoryUiMapper)
    factoryOf(::UpgradePassViewModel)
    factoryOf(::UpgradeDailyTicketViewModel)
    factoryOf(::PassInformationViewModel)
    factoryOf(::PassSummeryViewModel)
    factoryOf(::PurchaseDetailsViewModel)
    factoryOf(::PurchaseDetailsSeasonPassesViewModel)
    factoryOf(::CompareSeasonPassesViewModel)
    // Repository
    singleOf(::PurchaseCategoryStore)
    singleOf(::CommerceToolStore)
    // Without bind only the concrete type is registered, and a request for PurchaseApi would fail
    // to resolve; with it both types map to one instance.
    singleOf(::PurchaseDateSource) bind PurchaseApi::class
    singleOf(::DefaultPurchaseRepository) bind PurchaseRepository::class
    // RemoteCommerceToolRepository answers CommerceToolAPI, which the store and
    // DefaultCommerceToolRepository read; DefaultCommerceToolRepository answers
    // CommerceToolRepository.
    singleOf(::RemoteCommerceToolRepository) bind CommerceToolAPI::class
    // Koin resolves dependencies when an instance is first requested, so declaration order within
    // this module does not matter.
    singleOf(::DefaultCommerceToolRepository) bind CommerceToolRepository::class
}
