/*
 * Builds a ParkingSearchViewModel through Koin, handing over the stored constructor arguments via
 * ParkingSearchParametersFactory; its type fits the factory ParkingSearchViewModelLazy gives
 * vmStore.getOrCreate.
 */
package com.alretra.android.profile.navigation

import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.parking.presentation.parking.ParkingSearchViewModel
import org.koin.core.Koin

class ParkingSearchViewModelFactory(
    private val koin: Koin,
    private val args: Array<out Any?>
) : () -> SalientViewModel {
    override fun invoke(): SalientViewModel {
        return koin.get<ParkingSearchViewModel>(parameters = ParkingSearchParametersFactory(
            args
        ))
    }
}
