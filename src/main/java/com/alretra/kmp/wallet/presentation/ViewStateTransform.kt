package com.alretra.kmp.wallet.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.room.util.SQLiteStatementUtil
import androidx.sqlite.SQLiteConnection
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.wallet.data.StateTransformFunction
import com.alretra.kmp.wallet.presentation.model.WalletState
import com.alretra.kmp.wallet.presentation.model.WalletUpdateStatus
import com.alretra.kmp.wallet.verify.model.VerifyPassState
import com.urbanairship.Airship
import com.urbanairship.PreferenceData
import com.urbanairship.UALog
import com.urbanairship.analytics.CustomEvent
import com.urbanairship.analytics.InstallAttributionEvent
import com.urbanairship.android.layout.environment.State
import com.urbanairship.android.layout.environment.ThomasFormStatus
import com.urbanairship.util.AppStoreUtils

/**
 * Each actionId picks one transform. Every branch casts input to the type it expects, so a
 * mismatched input throws ClassCastException. The return type differs per branch.
 */
class ViewStateTransform(
    val actionId: Int,
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        return when (actionId) {
            // Actions 0 to 16 return a modified copy and leave the input state object as it was.
            0 -> (input as WalletState).copy(isLoading = true)
            1 -> (input as WalletState).copy(isLoading = false)
            // Actions 2, 5 and 6 produce the same result.
            2 -> (input as WalletState).copy(updateStatus = WalletUpdateStatus.Idle)
            3 -> (input as WalletState).copy(updateStatus = WalletUpdateStatus.Checking)
            4 -> (input as WalletState).copy(updateStatus = WalletUpdateStatus.UpdatesFound)
            5 -> (input as WalletState).copy(updateStatus = WalletUpdateStatus.Idle)
            6 -> (input as WalletState).copy(updateStatus = WalletUpdateStatus.Idle)
            7 -> (input as VerifyPassState).copy(snackState = SnackState.None)
            8 -> (input as VerifyPassState).copy(isLoading = true)
            9 -> (input as VerifyPassState).copy(selectedMethod = "email")
            10 -> (input as VerifyPassState).copy(selectedMethod = "phone")
            11 -> (input as VerifyPassState).copy(showOtp = false)
            12 -> (input as VerifyPassState).copy(isLoading = false, isResending = false)
            13 -> {
                val state = input as VerifyPassState
                // The error flag is cleared on both the outer state and the nested otpState.
                state.copy(
                    hasError = false,
                    otpState = state.otpState.copy(hasError = false)
                )
            }

            14 -> {
                val state = input as VerifyPassState
                state.copy(
                    isLoading = true,
                    otpState = state.otpState.copy(isSubmitting = true)
                )
            }

            15 -> {
                val state = input as VerifyPassState
                // Actions 15 and 16 set the same two fields to opposite values.
                state.copy(otpState = state.otpState.copy(contactField = true, sendEnabled = false))
            }

            16 -> {
                val state = input as VerifyPassState
                state.copy(otpState = state.otpState.copy(contactField = false, sendEnabled = true))
            }

            17 -> {
                val connection = input as SQLiteConnection
                val _stmtKey = "SELECT _id FROM preferences"
                // The statement is closed in finally, so it is released even when step or a column
                // read throws.
                val _stmt = connection.prepare(_stmtKey)
                try {
                    val _result = mutableListOf<String>()
                    while (_stmt.step()) {
                        _result.add(_stmt.f1(0))
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }

            18 -> {
                val connection = input as SQLiteConnection
                val _stmtKey = "SELECT * FROM preferences"
                val _stmt = connection.prepare(_stmtKey)
                try {
                    val _columnIndexOfId = SQLiteStatementUtil.c(_stmt, "_id")
                    val _columnIndexOfValue = SQLiteStatementUtil.c(_stmt, "value")
                    val _result = mutableListOf<PreferenceData>()
                    while (_stmt.step()) {
                        val _item: PreferenceData
                        val _tmpId: String
                        // The _id column is read without a null check. Only the value column is
                        // checked for null before it is read.
                        _tmpId = _stmt.f1(_columnIndexOfId)
                        val _tmpValue: String?
                        if (_stmt.isNull(_columnIndexOfValue)) {
                            _tmpValue = null
                        } else {
                            _tmpValue = _stmt.f1(_columnIndexOfValue)
                        }
                        _item = PreferenceData(_tmpId, _tmpValue)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }

            19 -> {
                val connection = input as SQLiteConnection
                val _stmtKey = "DELETE FROM preferences"
                val _stmt = connection.prepare(_stmtKey)
                try {
                    // A single step runs the DELETE. The branch returns Unit, not a row count.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }

            20 -> {
                val customEvent = input as CustomEvent
                Airship.b().h(customEvent)
                Unit
            }

            21 -> {
                val deepLink = input as String
                val airship = Airship.o()
                val context: Context = airship.a
                val uri: Uri = Uri.parse(deepLink)

                // Links with any other scheme go straight to the listener. This is the only path
                // that returns false, and only when no listener is set.
                if (uri.scheme != "uairship") {
                    // Fallback to the listener
                    val deepLinkListener = airship.b
                    if (deepLinkListener != null) {
                        deepLinkListener.u(deepLink)
                        return true
                    }
                    return false
                }

                when (uri.encodedAuthority) {
                    "app_store" -> {
                        val intent = AppStoreUtils.a(
                            context,
                            airship.f().c(),
                            airship.a()
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a Context that is
                        // not an Activity.
                        context.startActivity(intent)
                        return true
                    }

                    "app_settings" -> {
                        val intent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.packageName, null)
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                        context.startActivity(intent)
                        return true
                    }
                }

                // any stops at the first entry that returns true, so later entries are not
                // consulted.
                if (airship.o.value.any { it.b(uri) }) {
                    return true
                }

                // Fallback to the listener
                val deepLinkListener = airship.b
                if (deepLinkListener != null) {
                    deepLinkListener.u(deepLink)
                } else {
                    UALog.w("Airship deep link not handled: %s", deepLink)
                }

                // A uairship link always reports true here, even when it was only logged as
                // unhandled.
                true
            }

            22 -> {
                val attribution = (input as InstallAttributionEvent)
                Airship.n(StateTransformFunction(attribution, 2))
                Unit
            }

            23 -> {
                input as State.Layout
                // The input is only type-checked. The result is built from an empty map, not from
                // the input's contents.
                State.Layout.a(emptyMap())
            }

            24 -> {
                State.Form.a(input as State.Form, ThomasFormStatus.VALIDATING, null, false, null, 1007)
            }

            25 -> {
                State.Form.a(input as State.Form, null, null, false, null, 767)
            }

            26 -> {
                State.Form.a(input as State.Form, null, null, false, null, 1023)
            }

            27 -> {
                State.Pager.a(input as State.Pager, 0, 0, false, null, null, 0, false, false, true, false, false, 7679)
            }

            // This differs from action 27 only in the ninth argument after the input (false
            // instead of true).
            28 -> {
                State.Pager.a(input as State.Pager, 0, 0, false, null, null, 0, false, false, false, false, false, 7679)
            }

            else -> {
                State.Pager.a(input as State.Pager, 0, 0, false, null, null, 0, false, false, false, false, true, 4095)
            }
        }
    }
}
