/*
 * Backs a pass summary screen whose state starts empty; init copies the tickets from Args into
 * state and starts a lookup that stores a park code when one is found. activatePass sets the
 * progress flag, sends one barcode with the park code currently in state to the wallet repository,
 * and turns the response into either an alert snack, cleared after a delay, or a redirect flag.
 * The init lookup and activatePass share that state, so an activation made before the lookup
 * finishes sends the initial park code.
 */
package com.alretra.kmp.purchase.presentation.upgradePass.passSummery

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent
import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.domain.config.HomeParkFimsCode
import com.alretra.kmp.core.domain.wallet.WalletRepository
import com.alretra.kmp.core.domain.wallet.model.TicketsModel
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.utils.ErrorHandler
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.purchase.presentation.upgradePass.passSummery.model.PassSummeryAction
import com.alretra.kmp.purchase.presentation.upgradePass.passSummery.model.PassSummeryState
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import kotlinx.coroutines.delay

@Immutable
class PassSummeryViewModel(
    private val args:  Args,
    private val errorHandler: ErrorHandler,
    private val stringResolver: StringResolver,
    private val walletRepository: WalletRepository,
    private val getHomeParkFimsCode: HomeParkFimsCode
) : SalientViewModel<PassSummeryState, PassSummeryAction, ViewEvent>() {

    init {
        launchDefault {
            // A null result skips the update, so parkCode keeps its initial value.
            getHomeParkFimsCode.findFimsCode()?.let { filmsCode ->
                updateState {
                    it.copy(parkCode = filmsCode)
                }
            }
        }
        // This update sits outside the launched block, so it does not wait for the park-code
        // lookup.
        updateState {
            it.copy(tickets = args.tickets)
        }
    }

    override fun createInitialState(): PassSummeryState {
        return PassSummeryState(
            inProgress = false,
            snackState = SnackState.None,
            redirectToWalletScreen = false,
            tickets = emptyList(),
            parkCode = ""
        )
    }

    fun activatePass(action: PassSummeryAction.OnActivatePass){
        updateState {
            it.copy(inProgress = true)
        }
        launchDefault {
            // currentState() is read when the call is built, so the park code sent depends on
            // whether the init lookup has already stored one.
            when(val response = walletRepository.transferItems(listOf(action.barcodeNo), currentState().parkCode, "")){
                is ApiResponse.Failure.Error -> {
                    // The response message is wrapped in an Exception so that formatError takes
                    // the same kind of input as in the Exception branch.
                    val error = response.message()

                    val errorMessage = errorHandler.formatError(Exception(error))
                    updateState {
                        it.copy(snackState = SnackState.Alert(title = errorMessage, message = ""))
                    }

                    // Only the snack reset waits; inProgress is cleared right after the reset is
                    // scheduled, not after the delay.
                    dismissSnackState()
                    updateState {
                        it.copy(inProgress = false)
                    }
                }
                is ApiResponse.Failure.Exception -> {
                    val errorMessage = errorHandler.formatError(response.throwable)
                    updateState {
                        it.copy(snackState = SnackState.Alert(title = errorMessage, message = ""))
                    }
                    dismissSnackState()
                    updateState {
                        it.copy(inProgress = false)
                    }
                }

                is ApiResponse.Success -> {
                    // Success clears progress and sets the redirect flag in a single update and
                    // shows no snack.
                    updateState {
                        it.copy(
                            inProgress = false,
                            redirectToWalletScreen = true
                        )
                    }
                }
            }
        }
    }

    // Hides the snack after a short delay.
    private fun dismissSnackState() {
        launchDefault {
            // Each call launches its own 2500 ms reset, so with two alerts 1000 ms apart, the
            // first timer also clears the second alert early.
            delay(2500)
            updateState {
                it.copy(snackState = SnackState.None)
            }
        }
    }


    /**
     * The tickets are copied into state once, in init.
     */
    data class Args(
        val tickets: List<TicketsModel>
    )
}
