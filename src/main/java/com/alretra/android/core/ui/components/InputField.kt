/*
 * Wraps Material3 OutlinedTextField with theme defaults, always single-line and filling the width.
 * Label, placeholder and supporting slots are built only from non-empty strings, so an empty
 * string drops the slot instead of drawing blank text. Colours combine the container and border
 * parameters with the theme's error colour, and isPassword masks the displayed characters while
 * the value passed in and out stays plain.
 */
package com.alretra.android.core.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import com.alretra.android.core.ui.theme.AlreTraTheme

/**
 * An outlined text field. A non-empty supportingText is shown under the field as an error, and
 * turns the field to its error colours even when isError is false.
 */
@Composable
fun InputField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String = "",
    placeholder: String? = null,
    supportingText: String? = null,
    isError: Boolean = false,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    isPassword: Boolean = false,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    textStyle: TextStyle = AlreTraTheme.typography.labelLarge,
    shape: Shape = AlreTraTheme.shapes.small,
    backgroundColor: Color = Color.Transparent,
    focusedBorderColor: Color = AlreTraTheme.colorScheme.primary,
    unfocusedBorderColor: Color = AlreTraTheme.colorScheme.outline,
    disabledBorderColor: Color = AlreTraTheme.colorScheme.outline.copy(alpha = 0.38f),
    disabledTextColor: Color = AlreTraTheme.colorScheme.onSurface.copy(alpha = 0.38f),
) {
    // Computed once so the supporting slot and the error flag agree; null and an empty string both
    // count as no message.
    val hasSupportingText = !supportingText.isNullOrEmpty()
    // fillMaxWidth follows the caller's modifier, so a fixed width set there still wins, since it
    // constrains the later fill.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        label = if (label.isNotEmpty()) {
            { Text(text = label, style = AlreTraTheme.typography.labelMedium) }
        } else {
            // A null label leaves the slot unused, so the default empty label draws no floating
            // label.
            null
        },
        placeholder = placeholder?.takeIf { it.isNotEmpty() }?.let {
            { Text(text = it, style = AlreTraTheme.typography.labelLarge) }
        },
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        supportingText = if (hasSupportingText) {
            { Text(text = supportingText.orEmpty(), style = AlreTraTheme.typography.labelSmall) }
        } else {
            // No message means no slot; above, orEmpty only satisfies the nullable type, because
            // the non-empty check sits in a separate boolean the compiler cannot use to narrow
            // supportingText.
            null
        },
        isError = isError || hasSupportingText,
        visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        shape = shape,
        colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = backgroundColor,
            unfocusedContainerColor = backgroundColor,
            disabledContainerColor = backgroundColor,
            focusedBorderColor = focusedBorderColor,
            unfocusedBorderColor = unfocusedBorderColor,
            disabledBorderColor = disabledBorderColor,
            disabledTextColor = disabledTextColor,
            errorBorderColor = AlreTraTheme.colorScheme.error,
        ),
    )
}
