package com.alretra.kmp.wallet.presentation

import com.alretra.kmp.core.utils.formatTimestamp
import com.alretra.kmp.wallet.presentation.model.WalletUpdateStatus
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

/**
 * Executes the background update check flow.
 *
 * Sets Checking status, runs check and minimum display delay concurrently,
 * then transitions to UpdatesFound, or shows the last update time and returns to Idle.
 */
internal class BackgroundUpdateCheck(private val viewModel: WalletViewModel) {

    suspend fun run(scope: CoroutineScope) {
        val tickets = viewModel.currentState().allTickets
        val parkCode = viewModel.currentState().parkCode
        
        // Without tickets or a park code there is nothing to check, so the status is left
        // untouched instead of showing Checking.
        if (tickets.isEmpty() || parkCode.isNullOrEmpty()) {
            return
        }
        
        // Set checking status
        viewModel.updateState { it.copy(updateStatus = WalletUpdateStatus.Checking) }
        
        // CancellationException is rethrown before the generic catch, so a cancelled scope
        // propagates instead of being treated as a failed check and reset to Idle.
        try {
            // PARALLEL: Run check AND minimum delay concurrently
            val checkDeferred = scope.async { UpdateCheckDeferred(viewModel)() }
            // Awaiting the check and then the delay keeps Checking visible for at least
            // minDisplayDelay, even when the check returns at once.
            val delayDeferred = scope.async { MinDisplayDelay()() }
            
            // Wait for check to complete
            val updatesFound = checkDeferred.await()
            
            // Ensure minimum display time has elapsed
            delayDeferred.await()
            
            if (updatesFound) {
                viewModel.updateState { it.copy(updateStatus = WalletUpdateStatus.UpdatesFound) }
            } else {
                // No updates - compute timestamp from state
                val lastUpdatedTimestamp = viewModel.currentState().lastUpdatedTimestamp
                // The pattern uses a 12-hour hour with no padding (h) and an AM/PM marker (a).
                val formattedTimestamp = formatTimestamp(
                    lastUpdatedTimestamp,
                    "MMM dd, yyyy 'at' h:mm a"
                )
                viewModel.updateState { it.copy(
                    updateStatus = WalletUpdateStatus.UpToDate(formattedTimestamp)
                ) }
                
                // Reset to Idle after the timestamp has been shown
                delay(5000L)
                viewModel.updateState { it.copy(updateStatus = WalletUpdateStatus.Idle) }
            }
        } catch (e: CancellationException) {
            // Re-throw cancellation
            throw e
        } catch (e: Exception) {
            // Reset status to Idle on failure
            viewModel.updateState { it.copy(updateStatus = WalletUpdateStatus.Idle) }
        }
    }
}
