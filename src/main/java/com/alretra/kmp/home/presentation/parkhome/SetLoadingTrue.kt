/*
 * Reducer that copies the state with isLoading turned on; applied through updateState while a
 * Store read is loading.
 */
package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeState

internal object SetLoadingTrue : (ParkHomeState) -> ParkHomeState {
    override fun invoke(s: ParkHomeState): ParkHomeState = s.copy(isLoading = true)
}
