/*
 * Reducer that copies the state with isUserSignedIn set to the flag given at construction, whether
 * true or false.
 */
package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeState

internal class SetUserSignedIn(
    private val isSignedIn: Boolean
) : (ParkHomeState) -> ParkHomeState {
    override fun invoke(s: ParkHomeState): ParkHomeState = s.copy(isUserSignedIn = isSignedIn)
}
