package com.alretra.kmp.checkout.di

import com.alretra.android.checkout.screens.googlePay.GooglePayViewModel
import com.alretra.kmp.checkout.presentation.orderSummery.OrderSummeryViewModel
import com.alretra.kmp.checkout.presentation.payment.PaymentViewModel
import com.alretra.kmp.core.ui.presentation.core.model.LocalCountryRepository
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/**
 * Checkout DI Module
 *
 * Provides dependencies for the checkout feature.
 */
val checkoutModule: Module =
    module {
        // factoryOf creates a new instance on every injection, so nothing here is shared.
        factoryOf(::OrderSummeryViewModel)

        factoryOf(::PaymentViewModel)

        // The Google Pay screen's view model, scoped by Koin's view-model owner.
        viewModelOf(::GooglePayViewModel)

        // The repository is created per injection too.
        factory { LocalCountryRepository }
    }
