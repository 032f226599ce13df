package com.alretra.kmp.wallet.di

import com.alretra.kmp.core.ui.presentation.core.model.LocalCountryRepository
import com.alretra.kmp.wallet.data.AirshipHeadersStore
import com.alretra.kmp.wallet.data.DefaultWalletRepository
import com.alretra.kmp.wallet.data.LoyaltyEntitlementsStore
import com.alretra.kmp.wallet.data.PaymentCardsStore
import com.alretra.kmp.wallet.data.WalletStore
import com.alretra.kmp.wallet.data.local.AirshipHeaderLocalDataSource
import com.alretra.kmp.wallet.data.local.LoyaltyEntitlementsLocalDataSource
import com.alretra.kmp.wallet.data.local.WalletLocalDataSource
import com.alretra.kmp.wallet.data.remote.WalletRemoteDateSource
import com.alretra.kmp.wallet.verify.VerifyPassViewModel

import org.koin.dsl.module

/**
 * Declaration order here does not matter. Koin resolves each get() by the parameter's type when an
 * instance is first requested, and throws if no definition for that type is loaded.
 */
internal val walletModule = module {
  // factory builds a new view model on every injection, so screens never share view model state
  // through this graph.
  factory(definition = WalletViewModelFactory())

  factory(definition = WalletPayViewModelFactory())

  factory(definition = TicketDetailsViewModelFactory())

  factory(definition = EditPassHolderViewModelFactory())

  factory(definition = AddPassOrTicketViewModelFactory())

  factory {
    VerifyPassViewModel(
      repository = get(), parkRepository = get(), stringResolver = get(),
      fimsCode = get()
    )
  }

  factory(definition = ActivatePassViewModelFactory())

  // factory, so each consumer gets its own LocalCountryRepository instance.
  factory { LocalCountryRepository() }

  // single gives one repository per Koin application, so every view model above reads through the
  // same stores.
  single {
    DefaultWalletRepository(
      walletStore = get(),
      loyaltyEntitlementsStore = get(),
      paymentCardsStore = get(),
      airshipHeadersStore = get(),
      dispatcherProvider = get(),
      parkRepository = get(),
      localDataSource = get(),
      walletRemoteDateSource = get(),
      settingsDao = get(),
      dateTimeProvider = get(),
      analyticsHandler = get()
    )
  }
  single {
    WalletRemoteDateSource(
      client = get(),
      json = get()
    )
  }

  single {
    WalletStore(
      api = get(),
      walletLocalDataSource = get(),
      lastRequestLocalDataSource = get(),
    )
  }
  single {
    PaymentCardsStore(
      api = get(),
      settingsDao = get(),
      parkRepository = get(),
    )
  }

  single {
    LoyaltyEntitlementsStore(
      api = get(),
      loyaltyEntitlementsLocalDataSource = get(),
      lastRequestLocalDataSource = get(),
      sessionManagerDao = get(),
    )
  }

  single {
    AirshipHeadersStore(
      api = get(),
      localDataSource = get(),
    )
  }

  single {
    WalletLocalDataSource(
      db = get(),
      dispatcherProvider = get(),
    )
  }

  single {
    LoyaltyEntitlementsLocalDataSource(
      db = get(),
      dispatcherProvider = get(),
    )
  }

  single {
    AirshipHeaderLocalDataSource(
      db = get(),
      dispatcherProvider = get(),
    )
  }
}
