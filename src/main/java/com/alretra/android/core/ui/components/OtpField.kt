/*
 * Renders a row of single-digit text boxes for entering a one-time code and keeps the digits in a
 * snapshot list, one entry per box. Each edit is filtered to digits, stored as at most one
 * character per box, and then focus moves forward. The joined code is reported through
 * onOtpEntered, and also through onFilled once every box holds a digit. A preview key handler on
 * each box handles backspace by clearing a digit and moving focus backward. Both paths move focus
 * through one remembered focus requester per box, and the first box takes focus when the field
 * first appears.
 */
package com.alretra.android.core.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.alretra.android.core.ui.theme.OtpDigitColor
import com.alretra.android.core.ui.theme.OtpFieldContainerColor
import com.alretra.android.core.ui.theme.AlreTraTheme

@Composable
fun OtpField(
    modifier: Modifier = Modifier,
    length: Int = 6,
    actions: KeyboardActions = KeyboardActions.Default,
    onOtpEntered: (String) -> Unit,
    onFilled: (String) -> Unit
) {
    // Held in a snapshot state list so that writing one entry recomposes the row and shows the new
    // value in its box; each entry is either empty or one digit.
    val otpValues = remember { mutableStateListOf(*Array(length) { "" }) }
    // One requester per box, indexed like otpValues, so the handlers can move focus to index - 1
    // or index + 1.
    val focusRequesters = remember { List(length) { FocusRequester() } }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(70.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Runs index from 0 through length - 1, which gives six boxes for the default length of 6.
        for (index in 0..<length) {
            val value = otpValues[index]

            val borderModifier = Modifier
                .weight(1f)
                .height(65.dp)
                .border(1.dp, AlreTraTheme.colorScheme.tertiary, AlreTraTheme.shapes.large)
                .focusRequester(focusRequesters[index])
                // Backspace clears the current digit, or on an empty field moves back and clears the previous one
                .onPreviewKeyEvent { keyEvent ->
                    if (keyEvent.type == KeyEventType.KeyDown && keyEvent.key == Key.Backspace) {
                        // On an empty box, backspace acts on the previous box instead: focus moves
                        // there and its digit is cleared, and returning true consumes the key.
                        if (otpValues[index].isEmpty()) {
                            if (index > 0) {
                                focusRequesters[index - 1].requestFocus()
                                otpValues[index - 1] = ""
                                true
                            } else {
                                // The first box has no previous box, so the event is left to the
                                // text field.
                                false
                            }
                        } else {
                            // A filled box is cleared here and the key is consumed, so the field's
                            // own deletion does not also run.
                            otpValues[index] = ""
                            true
                        }
                    } else {
                        false
                    }
                }
            val textStyle = TextStyle(
                color = OtpDigitColor,
                fontSize =  AlreTraTheme.typography.labelMedium.fontSize,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
            val keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number,
                imeAction = if (index == length - 1) ImeAction.Done else ImeAction.Next
            )
            val colors = TextFieldDefaults.colors(
                focusedIndicatorColor = AlreTraTheme.colorScheme.primary,
                unfocusedIndicatorColor = Color.Transparent,
                focusedContainerColor = OtpFieldContainerColor,
                unfocusedContainerColor = OtpFieldContainerColor
            )

            OutlinedTextField(
                value = value,
                onValueChange = { newValue ->
                    val filteredValue = newValue.filter { it.isDigit() }
                    if (filteredValue.length <= 1) {
                        otpValues[index] = filteredValue

                        // Focus moves forward only when a digit was entered and this is not the
                        // last box; clearing a box leaves focus where it is.
                        if (filteredValue.isNotEmpty() && index < length - 1) {
                            focusRequesters[index + 1].requestFocus()
                        }

                        // Empty boxes add nothing to the join, so digits 1 and 2 in the first two
                        // of six boxes give "12".
                        val otp = otpValues.joinToString("")

                        onOtpEntered(otp)

                        // The joined string reaches the full length only when every box holds one
                        // digit.
                        if (otp.length == length) {
                            onFilled(otp)
                        }
                    }
                },
                modifier = borderModifier,
                textStyle = textStyle,
                keyboardOptions = keyboardOptions,
                keyboardActions = actions,
                singleLine = true,
                shape = AlreTraTheme.shapes.medium,
                colors = colors
            )

            // The spacer goes only between boxes, so none follows the last one.
            if (index < length - 1) {
                Spacer(modifier = Modifier.width(6.dp))
            }
        }
    }

    // Keyed on Unit, so this runs once when the field enters composition; firstOrNull does nothing
    // when length is 0.
    LaunchedEffect(Unit) {
        focusRequesters.firstOrNull()?.requestFocus()
    }
}

@Preview(showBackground = true, showSystemUi = false)
@Composable
fun OtpFieldPreview() {
    AlreTraTheme {
        // Uses the default length of 6 with callbacks that do nothing.
        OtpField(onOtpEntered = {}, onFilled = {})
    }
}
