/*
 * Declares the wallet feature's Koin graph: view models as factories, rebuilt on each request,
 * sitting on top of a singleton repository, stores, and local and remote data sources. Resolution
 * runs downward from view model to DefaultWalletRepository, then to the stores, data sources and
 * database. Each step is looked up lazily by type, so the order of declarations does not matter.
 */
package com.alretra.kmp.wallet.di

import com.alretra.kmp.core.domain.wallet.WalletRepository
import com.alretra.kmp.core.ui.presentation.core.model.LocalCountryRepository
import com.alretra.kmp.wallet.data.AirshipHeadersStore
import com.alretra.kmp.wallet.data.DefaultWalletRepository
import com.alretra.kmp.wallet.data.LoyaltyEntitlementsStore
import com.alretra.kmp.wallet.data.PaymentCardsStore
import com.alretra.kmp.wallet.data.WalletStore
import com.alretra.kmp.wallet.data.local.AirshipHeaderLocalDataSource
import com.alretra.kmp.wallet.data.local.LoyaltyEntitlementsLocalDataSource
import com.alretra.kmp.wallet.data.local.WalletLocalDataSource
import com.alretra.kmp.wallet.data.remote.WalletApi
import com.alretra.kmp.wallet.data.remote.WalletRemoteDateSource
import com.alretra.kmp.wallet.verify.VerifyPassViewModel
import org.koin.dsl.bind
import org.koin.dsl.module

internal val walletModule = module {
  // Passing a factory object as the definition creates one instance of it when the module is
  // built; its invoke then runs on each resolution.
  factory(definition = WalletViewModelFactory())

  factory(definition = WalletPayViewModelFactory())

  factory(definition = TicketDetailsViewModelFactory())

  factory(definition = EditPassHolderViewModelFactory())

  factory(definition = AddPassOrTicketViewModelFactory())

  // Unlike its neighbours, this one is defined inline, with the same by-type lookup for each
  // argument.
  factory {
    VerifyPassViewModel(
      walletRepository = get(), parkRepository = get(), stringResolver = get(),
      getHomeParkFimsCode = get()
    )
  }

  factory(definition = ActivatePassViewModelFactory())

  // LocalCountryRepository is an object; the factory hands it to whoever asks for it.
  factory { LocalCountryRepository }

  // Shared for the lifetime of the Koin container. The bind call adds WalletRepository as a second
  // type, so view models that ask for the interface receive this instance.
  single {
    DefaultWalletRepository(
      walletStore = get(),
      loyaltyEntitlementsStore = get(),
      paymentCardsStore = get(),
      airshipHeadersStore = get(),
      dispatcherProvider = get(),
      parkRepository = get(),
      walletLocalDataSource = get(),
      walletRemoteDataSource = get(),
      settingsDao = get(),
      dateTimeProvider = get(),
      analyticsHandler = get()
    )
  } bind WalletRepository::class
  // Also reachable as WalletApi, and both types return the same singleton.
  single {
    WalletRemoteDateSource(
      client = get(),
      json = get()
    )
  } bind WalletApi::class

  single {
    WalletStore(
      remoteDateSource = get(),
      localDateSource = get(),
      lastRequestDao = get(),
    )
  }
  single {
    PaymentCardsStore(
      remoteDateSource = get(),
      settingsDao = get(),
      parkRepository = get(),
    )
  }

  single {
    LoyaltyEntitlementsStore(
      remoteDateSource = get(),
      localDateSource = get(),
      lastRequestDao = get(),
      sessionManagerDao = get(),
    )
  }

  single {
    AirshipHeadersStore(
      remoteDateSource = get(),
      airshipHeaderLocalDataSource = get(),
    )
  }

  // The three local data sources each resolve database and dispatcherProvider from the graph.
  single {
    WalletLocalDataSource(
      database = get(),
      dispatcherProvider = get(),
    )
  }

  single {
    LoyaltyEntitlementsLocalDataSource(
      database = get(),
      dispatcherProvider = get(),
    )
  }

  single {
    AirshipHeaderLocalDataSource(
      database = get(),
      dispatcherProvider = get(),
    )
  }
}
