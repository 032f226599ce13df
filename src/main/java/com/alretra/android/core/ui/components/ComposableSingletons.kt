/*
 * Builds sample renders of PasswordRequirementBox, InputField and OtpField, each wrapped in a
 * composable lambda held by a singleton object. A caller uses a lambda, which calls the matching
 * render function. The date field reuses the calendar icon lambda as its trailing icon. Only the
 * email sample keeps its own state.
 */
package com.alretra.android.core.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.R
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.kmp.auth.presentation.signup.model.PasswordRequirementStatus

// Shared composable lambdas for the InputField, OtpField and PasswordRequirementBox samples.

internal object PasswordRequirementBoxSingletons {

    /**
     * Held as a val, so every caller gets the same lambda instance rather than a new one.
     */
    internal val passwordRequirementBoxLambda: @Composable () -> Unit = {
        renderPasswordRequirementBox()
    }

    /**
     * The statuses are mixed so that SATISFIED, UNSATISFIED and INITIAL all appear in one render.
     */
    @Composable
    fun renderPasswordRequirementBox() = PasswordRequirementBox(
        modifier = Modifier.fillMaxWidth(),
        lengthStatus = PasswordRequirementStatus.SATISFIED,
        letterStatus = PasswordRequirementStatus.UNSATISFIED,
        numberStatus = PasswordRequirementStatus.INITIAL,
        uppercaseStatus = PasswordRequirementStatus.SATISFIED,
        lowercaseStatus = PasswordRequirementStatus.UNSATISFIED,
    )
}

internal object InputFieldSingletons {

    internal val emailFieldLambda: @Composable () -> Unit = {
        renderEmailField()
    }

    /**
     * Passed as trailingIcon by renderDobField in this object.
     */
    internal val calendarIconLambda: @Composable () -> Unit = {
        renderCalendarIcon()
    }

    internal val dobFieldLambda: @Composable () -> Unit = {
        renderDobField()
    }

    @Composable
    fun renderEmailField() {
        // remember keeps both values across recompositions; without it each recomposition would
        // reset the text to the sample address.
        var email by remember { mutableStateOf("sample.user@mail.example") }
        var isErrorVisible by remember { mutableStateOf(false) }

        // The error flag tracks only emptiness: deleting the last character sets it true and shows
        // the message, and typing one character clears it.
        InputField(
            value = email,
            onValueChange = { newValue ->
                email = newValue
                isErrorVisible = newValue.isEmpty()
            },
            label = "Email Address",
            supportingText = if (isErrorVisible) "Name cannot be empty" else "",
            isPassword = false,
        )
    }

    @Composable
    fun renderCalendarIcon() {
        Icon(
            painter = painterResource(id = R.drawable.calendar_2_month_24px),
            contentDescription = "Calender",
            tint = AlreTraTheme.colorScheme.primary,
            modifier = Modifier.size(Dimens.Size20dp2),
        )
    }

    /**
     * The value is a fixed string and onValueChange ignores input, so the shown text never
     * changes.
     */
    @Composable
    fun renderDobField() = InputField(
        modifier = Modifier.fillMaxWidth(),
        value = "state.dobInput",
        onValueChange = {},
        readOnly = false,
        label = "Enter DOB",
        supportingText = "",
        trailingIcon = calendarIconLambda,
    )
}

internal object OtpFieldSingletons {

    internal val otpFieldLambda: @Composable () -> Unit = {
        renderOtpField()
    }

    /**
     * Six cells across the full width, inset 42dp on each side; both callbacks do nothing.
     */
    @Composable
    fun renderOtpField() = OtpField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 42.dp),
        length = 6,
        onOtpEntered = {},
        onFilled = {},
    )
}
