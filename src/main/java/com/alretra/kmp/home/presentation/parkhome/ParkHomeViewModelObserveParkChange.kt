/*
 * Streams radar updates, dropping consecutive repeats, into a ParkChangeCollector bound to this
 * view model.
 */
package com.alretra.kmp.home.presentation.parkhome

import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun ParkHomeViewModel.observeParkChange() {
    parkRepository.getRadarUpdates()
        .distinctUntilChanged()
        .collect(ParkChangeCollector(this))
}
