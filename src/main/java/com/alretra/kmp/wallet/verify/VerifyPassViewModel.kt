/*
 * Runs a pass-verification flow: it asks the wallet backend to send a one-time code by email or
 * phone, checks the code the user enters, transfers the selected passes, then refetches wallet
 * data. onAction is the single entry point; each action changes VerifyPassState through
 * updateState, and network calls run in launchDefault coroutines that read currentState at the
 * moment they run. Park id and park code, loaded at startup, go out with code requests, transfers
 * and the refetch, so calls made before that load finishes carry whatever the initial state held.
 * The otpTimerActive flag keeps one resend countdown running, whether the sheet appearing or a
 * successful code request starts it.
 */
package com.alretra.kmp.wallet.verify

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent
import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.domain.config.HomeParkFimsCode
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.wallet.data.DefaultWalletRepository
import com.alretra.kmp.wallet.data.StateTransformFunction
import com.alretra.kmp.wallet.data.requestCode
import com.alretra.kmp.wallet.presentation.ViewStateTransform
import com.alretra.kmp.wallet.verify.model.VerifyPassAction
import com.alretra.kmp.wallet.verify.model.VerifyPassState
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import org.mobilenativefoundation.store.store5.StoreReadResponse

/**
 * View model for verifying passes; it combines wallet calls, home-park lookup and string
 * resolution into one state object and answers every VerifyPassAction.
 */
@Immutable
class VerifyPassViewModel(
    private val walletRepository: DefaultWalletRepository,
    private val parkRepository: ParkRepository,
    private val stringResolver: StringResolver,
    private val getHomeParkFimsCode: HomeParkFimsCode
) : SalientViewModel<VerifyPassState, VerifyPassAction, ViewEvent>() {

    /**
     * Number of trailing phone digits left visible in the masked phone shown to the user.
     */
    private val visiblePhoneDigits = 4
    /**
     * Fixed run of asterisks used in both the masked phone and the masked email.
     */
    private val maskString = "*****"
    /**
     * True while a resend countdown is running; it is set before the countdown starts and cleared
     * in onCompletion, so a second trigger during a countdown does not start a parallel one.
     */
    private var otpTimerActive = false

    override fun createInitialState(): VerifyPassState {
        // The flow starts from the empty state; contact data, park data and the pass list are
        // filled in later by actions and by the startup load.
        return VerifyPassState.empty()
    }

    init {

        // Loads park data once at creation; a missing home park stops the load before the park
        // code lookup, leaving both parkId and parkCode unchanged.
        launchDefault {
            val parkData = parkRepository.getHomeParkNonFlow() ?: return@launchDefault
            updateState { copy(parkId = parkData.parkId) }
            // The park code is looked up only after a park was found, and a null result leaves
            // parkCode as it was while parkId stays set.
            val parkCode = getHomeParkFimsCode.findFimsCode() ?: return@launchDefault
            updateState { copy(parkCode = parkCode) }
        }

    }


    /**
     * Used as the action callback of every error snack in this class; it applies the state
     * transform selected by its number to the current state.
     */
    private fun onOtpSnackAction() = updateState { ViewStateTransform(7)(this) as VerifyPassState }

    fun onAction(action: VerifyPassAction) {
        when (action) {
            // Applies its transform first, then requests a code with the literal mode string
            // expected by requestCode.
            VerifyPassAction.OnVerifyWithEmail -> {
                updateState { ViewStateTransform(9)(this) as VerifyPassState }
                sendVerifyCode("email")
            }
            VerifyPassAction.OnVerifyWithPhone -> {
                updateState { ViewStateTransform(10)(this) as VerifyPassState }
                sendVerifyCode("phone")
            }
            VerifyPassAction.OTPAction.OnOtpResend -> {
                // Resends with the mode held in state rather than a fixed one, so it repeats the
                // channel last stored there.
                sendVerifyCode(currentState.validationMode)
            }
            is VerifyPassAction.ShowVerifyAccountPopup -> {
                // An empty lookup list is ignored: no state changes and no popup is shown.
                if (action.passLookupList.isNotEmpty()) {
                    // Only the first lookup entry supplies contact details, barcode and birth
                    // date; the whole list is kept as userPassList for selection.
                    val phoneNumber = action.passLookupList[0].phone
                    val emailAddress = action.passLookupList[0].email
                    // takeLast keeps at most four characters, so "5551234567" becomes "*****4567",
                    // while a number shorter than four digits is shown in full after the
                    // asterisks.
                    updateState { copy(passPhone = phoneNumber, maskPhone = maskString + phoneNumber.takeLast(visiblePhoneDigits)) }
                    // The email mask keeps the first character and the domain: "ab@cd" becomes
                    // "a*****@cd", text with no '@' becomes "a*****", and an empty email becomes
                    // "*****". An empty phone disables phone mode.
                    updateState {
                        copy(
                            passEmail = emailAddress,
                            maskEmail = emailAddress.take(1) + maskString + emailAddress.substringAfter('@', "").let { if (it.isEmpty()) "" else "@$it" },
                            barcode = action.passLookupList[0].barcode,
                            birthDate = action.passLookupList[0].birthDate,
                            userPassList = action.passLookupList,
                            isPhoneModeDisable = phoneNumber.isEmpty(),
                            showAccountVerifyPopup = true,
                        )
                    }
                }
            }
            VerifyPassAction.OnVerifyAccountDismiss -> {
                updateState { ViewStateTransform(11)(this) as VerifyPassState }
            }

            VerifyPassAction.OnResetBarcode -> {
                updateState { ViewStateTransform(12)(this) as VerifyPassState }
            }

            is VerifyPassAction.OTPAction.OnOtpEntered -> {
                // The entered-code action is handed to a transform built from the action itself,
                // which applies it to the current state.
                val transform: StateTransformFunction =
                    StateTransformFunction(action, 1)
                updateState { transform(this) as VerifyPassState }
            }

            VerifyPassAction.OTPAction.OnOtpSheetDismiss -> {
                updateState { ViewStateTransform(13)(this) as VerifyPassState }
            }

            VerifyPassAction.OTPAction.OnOtpSubmit -> {
                // The code is read before the update on the next line, so the value validated is
                // the one present at submit time whatever that update changes.
                val enteredOtpCode = currentState.otpState.enteredOtpCode
                updateState { ViewStateTransform(14)(this) as VerifyPassState }
                launchDefault {
                    // Barcodes are taken from passes marked selected when the coroutine runs; if
                    // none are selected the transfer is sent with an empty list.
                    val barcodeList =
                        currentState.userPassList.filter { passItem -> passItem.isSelected }
                            .map { passItem -> passItem.barcode }
                    // Validation decides the rest: an error or exception ends loading and shows a
                    // snack, and only success goes on to transfer the passes.
                    when (val response =
                        walletRepository.validateCode(enteredOtpCode)) {
                        is ApiResponse.Failure.Error -> {
                            // For a Failure.Error the message comes from the sandwich response
                            // itself; the title is always the shared error snack title.
                            val errorMessage = response.message()
                            val errorMessageTitle =  stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE)
                            updateState {
                                it.copy(
                                    otpState = it.otpState.copy(
                                        isLoading = false,
                                        snackState = SnackState.AlertWithAction(
                                            errorMessageTitle,
                                            errorMessage,
                                            ::onOtpSnackAction
                                        )
                                    )
                                )
                            }
                            // The hide runs in its own coroutine, so this branch returns at once
                            // while the snack is set back to None five seconds later.
                            launchDefault {
                                delay(5000L)
                                updateState {
                                    it.copy(
                                        otpState = it.otpState.copy(
                                            snackState = SnackState.None
                                        )
                                    )
                                }
                            }
                        }

                        is ApiResponse.Failure.Exception -> {
                            // A throwable with no message falls back to the general error string;
                            // this branch sets the snack but has no timed hide.
                            val errorMessage = response.throwable.message ?: stringResolver.resolve(StringAssetIdentifiers.ERROR_DEFAULT_GENERAL)
                            val errorMessageTitle =  stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE)
                            updateState {
                                it.copy(
                                    otpState = it.otpState.copy(
                                        isLoading = false,
                                        snackState = SnackState.AlertWithAction(
                                            errorMessageTitle,
                                            errorMessage,
                                            ::onOtpSnackAction
                                        )
                                    )
                                )
                            }
                        }

                        is ApiResponse.Success -> {
                            // The transfer runs in a new coroutine and reads parkCode and parkId
                            // from state at that moment.
                            launchDefault {
                                when (val transferItemsResponse = walletRepository.transferItems(
                                    barcodeList,
                                    currentState.parkCode,
                                    currentState.parkId
                                )) {
                                    is ApiResponse.Failure.Error -> {
                                        val errorMessage = transferItemsResponse.message()
                                        val errorMessageTitle =  stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE)
                                        updateState {
                                            it.copy(
                                                otpState = it.otpState.copy(
                                                    isLoading = false,
                                                    snackState = SnackState.AlertWithAction(
                                                        errorMessageTitle,
                                                        errorMessage,
                                                        ::onOtpSnackAction
                                                    )
                                                )
                                            )
                                        }
                                        // Here the five-second wait runs inline in the transfer
                                        // coroutine before the snack is set back to None.
                                        delay(5000L)
                                        updateState {
                                            it.copy(
                                                otpState = it.otpState.copy(
                                                    snackState = SnackState.None
                                                )
                                            )
                                        }
                                    }

                                    is ApiResponse.Failure.Exception -> {
                                        // Same fallback as the validation exception branch: a null
                                        // throwable message becomes the general error string.
                                        val errorMessage = transferItemsResponse.throwable.message ?: stringResolver.resolve(StringAssetIdentifiers.ERROR_DEFAULT_GENERAL)
                                        val errorMessageTitle =  stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE)
                                        updateState {
                                            it.copy(
                                                otpState = it.otpState.copy(
                                                    isLoading = false,
                                                    snackState = SnackState.AlertWithAction(
                                                        errorMessageTitle,
                                                        errorMessage,
                                                        ::onOtpSnackAction
                                                    )
                                                )
                                            )
                                        }
                                    }

                                    is ApiResponse.Success -> {
                                        // The store is cleared before the refetch so the wallet is
                                        // rebuilt from fresh data that includes the newly
                                        // transferred passes.
                                        walletRepository.walletStore.clear()
                                        // collectLatest cancels handling of an older emission when
                                        // a newer one arrives; only Data and Error.Exception
                                        // responses change state, and other store responses are
                                        // ignored.
                                        walletRepository.fetchWithDefaults(
                                            currentState.parkCode,
                                            currentState.parkId
                                        )
                                            .collectLatest { transfer ->
                                                if (transfer is StoreReadResponse.Data) {
                                                    // A data emission closes the code sheet, stops
                                                    // loading, blocks further submits and marks
                                                    // verification complete.
                                                    updateState {
                                                        it.copy(
                                                            showOtpSheet = false,
                                                            otpState = it.otpState.copy(
                                                                canSubmitOtp = false,
                                                                isLoading = false
                                                            ),
                                                            isVerificationCompleted = true
                                                        )
                                                    }
                                                }
                                                // A refetch exception keeps the sheet open and shows
                                                // an error snack, which is hidden five seconds later
                                                // unless a newer emission cancels this handler
                                                // first.
                                                if (transfer is StoreReadResponse.Error.Exception) {
                                                    val errorMessage = transfer.error.message
                                                        ?: stringResolver.resolve(StringAssetIdentifiers.ERROR_DEFAULT_GENERAL)
                                                    val errorMessageTitle =
                                                        stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE)
                                                    updateState {
                                                        it.copy(
                                                            otpState = it.otpState.copy(
                                                                isLoading = false,
                                                                snackState = SnackState.AlertWithAction(
                                                                    errorMessageTitle,
                                                                    errorMessage,
                                                                    ::onOtpSnackAction
                                                                )
                                                            )
                                                        )
                                                    }
                                                    // Because this delay sits inside collectLatest, a
                                                    // new emission during the wait cancels it and the
                                                    // snack is not cleared by this handler.
                                                    delay(5000L)
                                                    updateState {
                                                        it.copy(
                                                            otpState = it.otpState.copy(
                                                                snackState = SnackState.None
                                                            )
                                                        )
                                                    }
                                                }
                                            }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            VerifyPassAction.OTPAction.OnOtpSheetDisplayed -> {
                // Guards against a second countdown when the sheet is displayed while one started
                // by sendVerifyCode is still running.
                if (!otpTimerActive) {
                    otpTimerActive = true
                    launchDefault {
                        // The start transform is applied before the first tick, so the state
                        // reflects an active timer before remainingTime shows "60".
                        updateState { ViewStateTransform(15)(this) as VerifyPassState }
                        // Counts the resend timer down one second at a time
                        (60 downTo 0).asFlow()
                            .onEach { seconds ->
                                updateState { copy(otpState = otpState.copy(remainingTime = seconds.toString())) }
                                // Each value from 60 down to 0 is written and then followed by a
                                // one-second wait, so the countdown lasts about 61 seconds and
                                // shows 61 values.
                                delay(1000L)
                            }
                            .onCompletion {
                                // onCompletion also runs if the countdown is cancelled, so the end
                                // transform is applied and the flag cleared in both cases.
                                updateState { ViewStateTransform(16)(this) as VerifyPassState }
                                otpTimerActive = false
                            }
                            .launchIn(this)
                    }
                }
            }
        }
    }

    /**
     * Shared by the email, phone and resend actions: it applies its starting transform, then
     * requests a code with the contact data, barcode, park code and birth date held in state.
     */
    private fun sendVerifyCode(validationMode: String) {
        // This update happens before the coroutine starts, so it is visible before the request is
        // sent.
        updateState { ViewStateTransform(8)(this) as VerifyPassState }
        launchDefault {
            when (val response =
                walletRepository.requestCode(
                    validationMode,
                    currentState.passEmail,
                    currentState.passPhone,
                    currentState.barcode,
                    currentState.parkCode,
                    currentState.birthDate
                )) {
                is ApiResponse.Failure.Error -> {
                    // Code request errors set the top-level snackState, not otpState's, because
                    // the code sheet is only opened on success.
                    val errorMessage = response.message()
                    val errorMessageTitle = stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE)
                    updateState {
                        it.copy(
                            snackState = SnackState.AlertWithAction(
                                errorMessageTitle,
                                errorMessage,
                                ::onOtpSnackAction
                            )
                        )
                    }
                    // Hidden after five seconds in a separate coroutine, matching the validation
                    // error path.
                    launchDefault {
                        delay(5000L)
                        updateState {
                            it.copy(
                                snackState = SnackState.None
                            )
                        }
                    }
                }

                is ApiResponse.Failure.Exception -> {
                    // A null throwable message becomes the general error string; no timed hide is
                    // scheduled here.
                    val errorMessage = response.throwable.message ?: stringResolver.resolve(StringAssetIdentifiers.ERROR_DEFAULT_GENERAL)
                    val errorMessageTitle = stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE)
                    updateState {
                        it.copy(
                            snackState = SnackState.AlertWithAction(
                                errorMessageTitle,
                                errorMessage,
                                ::onOtpSnackAction
                            )
                        )
                    }

                }

                is ApiResponse.Success -> {
                    // The code sheet opens only after the backend reports the code was sent.
                    updateState {
                        it.copy(
                            showOtpSheet = true
                        )
                    }
                    // Starts the same countdown as OnOtpSheetDisplayed; the shared flag makes
                    // whichever trigger comes first the only one that runs.
                    if (!otpTimerActive) {
                        otpTimerActive = true
                        launchDefault {
                            // The start transform marks the timer as started before the first
                            // remaining-time value is written.
                            updateState { ViewStateTransform(15)(this) as VerifyPassState }
                            // Counts the resend timer down one second at a time
                            (60 downTo 0).asFlow()
                                .onEach { seconds ->
                                    updateState { copy(otpState = otpState.copy(remainingTime = seconds.toString())) }
                                    // One-second pause after each value, from 60 down to 0, giving
                                    // about 61 seconds before completion.
                                    delay(1000L)
                                }
                                .onCompletion {
                                    // Runs on normal end or cancellation, applying the end
                                    // transform and freeing the flag so a later trigger can start
                                    // a new countdown.
                                    updateState { ViewStateTransform(16)(this) as VerifyPassState }
                                    otpTimerActive = false
                                }
                                .launchIn(this)
                        }
                    }
                }

            }

        }
    }



}
