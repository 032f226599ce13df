package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.core.utils.DevSettings
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Observes the user's selected home park and hands each distinct emission to [selectedParkCollector].
 *
 * When `settingsDao.shouldOverrideConfig()` is true, the stored park key is first matched
 * (ignoring case) against [DevSettings.parks]; a matching park is selected by its id, and the
 * radar status is then updated for the stored key.
 *
 * [distinctUntilChanged] keeps the handler from running when the repository emits the same
 * value consecutively.
 */
internal suspend fun ParkHomeViewModel.observeSelectedParkAction() {
    // This branch runs before collection starts because collectLatest suspends for as long as the
    // home park flow keeps emitting.
    if (settingsDao.shouldOverrideConfig()) {
        settingsDao.overrideParkCode
            ?.let { overrideKey ->
                DevSettings.parks.firstOrNull { it.parkCode.equals(overrideKey, ignoreCase = true) }?.let { selected ->
                    autoParkRefreshHandler.parkSelectionHandler.selectParkById(selected.id.toString())
                }
            }
        // The radar status is updated even when no DevSettings park matches the stored key.
        radarManager.updateParkStatus(settingsDao.overrideParkCode ?: "", true)
    }
    // collectLatest cancels the handler still running for an older emission when a newer one
    // arrives.
    parkRepository.getHomePark()
        .distinctUntilChanged()
        .collectLatest(selectedParkCollector())
}
