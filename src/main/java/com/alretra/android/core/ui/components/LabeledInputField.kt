/*
 * Renders a pill-shaped Material 3 text field whose label, leading slot, trailing slot and input
 * masking are picked from optional parameters. LabeledInputField hands value and onValueChange
 * straight to TextField, so the caller owns the text state and must feed each change back in. The
 * private helpers fill the label, leading and trailing slots. One backgroundColor paints both the
 * modifier background and every container state, and the indicator lines are transparent, so only
 * the rounded shape shows.
 */
package com.alretra.android.core.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.contentColor

@Composable
fun LabeledInputField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String = "",
    leadingContent: (@Composable () -> Unit)? = null,
    icon: ImageVector? = null,
    trailing: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    isPassword: Boolean = false,
    backgroundColor: Color = AlreTraTheme.colorScheme.onPrimary,
    trailingText: String? = null
) {
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .background(color = backgroundColor, shape = RoundedCornerShape(50.dp)),
        enabled = enabled,
        readOnly = false,
        textStyle = AlreTraTheme.typography.labelLarge,
        label = if (label.isNotEmpty()) {
            { LabelSmallText(text = label) }
        } else {
            null
        },
        // The icon takes precedence over custom leading content
        leadingIcon = if (icon != null) {
            { EditIcon(icon = icon) }
        } else if (leadingContent != null) {
            { TrailingContent(content = leadingContent) }
        } else {
            null
        },
        trailingIcon = {
            LabeledRow(text = trailingText, content = trailing)
        },
        visualTransformation = if (isPassword) {
            // The mask changes only what is drawn; onValueChange still receives the plain typed
            // text.
            PasswordVisualTransformation()
        } else {
            VisualTransformation.None
        },
        shape = RoundedCornerShape(50.dp),
        colors = TextFieldDefaults.colors(
            focusedContainerColor = backgroundColor,
            unfocusedContainerColor = backgroundColor,
            disabledContainerColor = backgroundColor,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        )
    )
}

@Composable
private fun LabelSmallText(text: String) {
    Text(
        text = text,
        style = AlreTraTheme.typography.labelSmall
    )
}

@Composable
private fun EditIcon(icon: ImageVector) {
    // The content description stays "edit" whatever icon the caller passes in.
    Icon(
        imageVector = icon,
        contentDescription = "edit",
        modifier = Modifier.size(size = Dimens.Size16dp),
        tint = contentColor
    )
}

@Composable
private fun TrailingContent(content: @Composable () -> Unit) {
    // It only invokes the caller's content, adding no layout or styling.
    content()
}

@Composable
private fun LabeledRow(text: String?, content: @Composable (() -> Unit)?) {
    // Children are laid out in call order, so when both are given, the text sits left of the
    // custom trailing content.
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        text?.let {
            Text(
                text = it,
                style = AlreTraTheme.typography.labelMedium.copy(color = contentColor)
            )
        }
        content?.invoke()
    }
}
