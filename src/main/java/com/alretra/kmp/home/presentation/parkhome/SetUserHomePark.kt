/*
 * Reducer that copies the state with userHomeParkId set to the held park's parkId;
 * handleUserStoreResponse applies it only when that id differs.
 */
package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.core.domain.home.ParkDomain
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeState

internal class SetUserHomePark(
    private val domain: ParkDomain
) : (ParkHomeState) -> ParkHomeState {
    override fun invoke(s: ParkHomeState): ParkHomeState = s.copy(userHomeParkId = domain.parkId)
}
