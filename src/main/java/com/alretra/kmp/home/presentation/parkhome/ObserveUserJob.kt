/*
 * Refreshes the session and records the sign-in state in the view model. A guest gets a guest
 * welcome, and the waiting continuation is resumed. A signed-in user's profile updates go to
 * ObserveUserCollector, which receives the same continuation.
 */
package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.resume

internal class ObserveUserJob(
    private val viewModel: ParkHomeViewModel,
    private val continuation: kotlinx.coroutines.CancellableContinuation<Unit>,
) {

    suspend fun execute() {
        val signedIn = viewModel.profileRepository.refreshSession()
        viewModel.updateState { copy(isSignedIn = signedIn) }

        if (!signedIn) {
            val welcomeUser =
                viewModel.stringResolver.resolve(StringAssetIdentifiers.GENERAL_GUEST)
            viewModel.launchDefault(UpdateWelcomeUserComponent(viewModel, welcomeUser))
            // The isActive check stops a continuation that is already resumed or cancelled from
            // being resumed again.
            if (continuation.isActive) {
                continuation.resume(Unit)
            }
            return
        }

        // collectLatest cancels work still running for an older profile when a newer one arrives.
        viewModel.profileRepository
            .observeProfile(false)
            .collectLatest(
                ObserveUserCollector(
                    viewModel = viewModel,
                    continuation = continuation,
                ),
            )
    }
}
