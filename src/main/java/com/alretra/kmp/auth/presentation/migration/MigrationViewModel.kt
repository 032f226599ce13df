/*
 * On creation, this loads the legacy passes that are not yet migrated from the profile repository
 * and transfers them through the wallet repository. Only after a successful transfer does it mark
 * them migrated locally. The isMigrating and hasMigrated state flags drive the screen, and
 * failures appear as a snack alert that clears itself after a delay. The continue action publishes
 * a root navigation change to ParkHome, but it is ignored while a migration is still running.
 */
package com.alretra.kmp.auth.presentation.migration

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent
import androidx.compose.runtime.Immutable
import com.alretra.kmp.auth.presentation.migration.model.MigrationAction
import com.alretra.kmp.auth.presentation.migration.model.MigrationState
import com.alretra.kmp.core.domain.profile.ProfileRepository
import com.alretra.kmp.core.domain.wallet.WalletRepository
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.model.RootDestination
import com.alretra.kmp.core.ui.model.RootDestinationChange
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.DialogState
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.utils.EventBus
import com.alretra.kmp.core.utils.StringResolver
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onError
import com.skydoves.sandwich.onException
import com.skydoves.sandwich.onSuccess
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

@Immutable
class MigrationViewModel(
    private val stringResolver: StringResolver,
    private val profileRepository: ProfileRepository,
    private val walletRepository: WalletRepository,
    private val eventBus: EventBus
) : SalientViewModel<MigrationState, MigrationAction, ViewEvent>() {
    override fun createInitialState(): MigrationState {
        return MigrationState(
            isMigrating = false,
            hasMigrated = false,
            dialogState = DialogState.None,
            snackState = SnackState.None
        )
    }

    init {
        launchDefault {
            updateState { copy(isMigrating = true) }
            // Null entries are dropped before the emptiness check, so a list holding only nulls
            // counts as nothing to migrate. The screen then goes straight to hasMigrated without
            // calling the wallet.
            val barcodeList = profileRepository.getUnmigratedSFLegacyPasses().filterNotNull()
            if (barcodeList.isNotEmpty()) {
                syncBarcode(barcodeList)
            } else {
                updateState { copy(isMigrating = false, hasMigrated = true) }
            }
        }
    }

    fun onViewAction(action: MigrationAction) {
        when (action) {
            MigrationAction.OnContinueClick -> {
                // The current state is read at click time, so a click during the transfer is
                // dropped, not queued. The user must tap again once isMigrating turns false.
                if (!currentState.isMigrating) {
                    launchDefault { eventBus.publish(RootDestinationChange(destination = RootDestination.ParkHome)) }
                }
            }
        }
    }

    private suspend fun showSnack(message: String) {
        updateState {
            copy(
                snackState = SnackState.Alert(message = message)
            )
        }
        // The alert stays visible for 2.5 seconds. Because showSnack suspends, the callers in
        // syncBarcode reset isMigrating only after the snack has been cleared.
        delay(2500)
        updateState { copy(snackState = SnackState.None) }
    }

    private suspend fun syncBarcode(barcodes: List<String>) {
        // All barcodes go in a single transfer request with fixed park values, so success or
        // failure applies to the whole batch.
        val response = walletRepository.transferItems(
            itemIds = barcodes,
            parkCode = "OT",
            parkId = ""
        )
        response.onSuccess {
            // Passes are marked migrated only after a successful transfer, so on error or exception
            // the barcodes stay unmigrated for the next migration run.
            profileRepository.setLegacyPassesAsMigrated(barcodes)
            updateState {
                copy(
                    isMigrating = false,
                    hasMigrated = true
                )
            }
        }.onError {
            showSnack(message())
            // hasMigrated stays false on failure, which leaves the screen in its not-migrated
            // state.
            updateState { copy(isMigrating = false) }
        }.onException {
            // Let coroutine cancellation propagate instead of reporting it
            if (throwable is CancellationException) throw throwable
            showSnack(
                throwable.message
                    ?: stringResolver.resolve(StringAssetIdentifiers.ERROR_DEFAULT_GENERAL)
            )
            updateState { copy(isMigrating = false) }
        }
    }

    companion object
}
