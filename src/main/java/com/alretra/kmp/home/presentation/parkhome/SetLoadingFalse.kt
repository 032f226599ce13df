/*
 * Reducer that copies the state with isLoading turned off; applied through updateState when a
 * Store read errors.
 */
package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeState

internal object SetLoadingFalse : (ParkHomeState) -> ParkHomeState {
    override fun invoke(s: ParkHomeState): ParkHomeState = s.copy(isLoading = false)
}
