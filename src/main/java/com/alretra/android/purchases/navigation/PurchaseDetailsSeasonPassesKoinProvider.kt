/*
 * Supplies PurchaseDetailsSeasonPassesViewModel instances as a plain function: each invoke asks
 * Koin for that class, with no qualifier, passing args spread into parametersOf in their given
 * order.
 */
package com.alretra.android.purchases.navigation

import com.alretra.kmp.purchase.presentation.details.PurchaseDetailsSeasonPassesViewModel
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf

class PurchaseDetailsSeasonPassesKoinProvider(private val koin: Koin, private val args: Array<out Any?>) :
    () -> PurchaseDetailsSeasonPassesViewModel {
    override fun invoke(): PurchaseDetailsSeasonPassesViewModel {
        return koin.get(
            clazz = PurchaseDetailsSeasonPassesViewModel::class,
            qualifier = null,
            parameters = { parametersOf(*args) }
        )
    }
}
