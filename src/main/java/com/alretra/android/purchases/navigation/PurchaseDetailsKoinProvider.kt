/*
 * Acts as the factory for PurchaseDetailsViewModel: each call asks Koin for that class with no
 * qualifier and passes args, in order, as its parameters.
 */
package com.alretra.android.purchases.navigation

import com.alretra.kmp.purchase.presentation.details.PurchaseDetailsViewModel
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf

class PurchaseDetailsKoinProvider(private val koin: Koin, private val args: Array<out Any?>) :
    () -> PurchaseDetailsViewModel {
    override fun invoke(): PurchaseDetailsViewModel {
        return koin.get(
            clazz = PurchaseDetailsViewModel::class,
            qualifier = null,
            parameters = { parametersOf(*args) }
        )
    }
}
