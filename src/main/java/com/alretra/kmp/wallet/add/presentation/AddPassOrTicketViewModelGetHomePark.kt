/*
 * Loads the stored home park once and, if there is one, records the sign-in status, park name, id
 * and pending-submit flag in state, then adds its fims code when found.
 */
package com.alretra.kmp.wallet.add.presentation

internal suspend fun AddPassOrTicketViewModel.getHomePark() {
    // Retrieve the selected park one-shot (no observation)
    parkRepository.getHomeParkNonFlow()?.let { park ->
        val token = authTokenProvider.fetchToken()
        // A null, empty or whitespace-only token marks the user as not authenticated, and a null
        // park name becomes an empty string.
        updateState { copy(isUserAuthenticated = !token.isNullOrBlank(), parkName = park.name.orEmpty() , homeParkId = park.id) }

        hasPendingSubmit = park.isSixFlagPark
        homeParkFimsCode.findFimsCode()?.let { parkFimsCode ->
            updateState { copy(homeParkFimsCode = parkFimsCode) }
        }
    }

}
