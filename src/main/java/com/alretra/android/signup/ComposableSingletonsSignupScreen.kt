/*
 * Holds the signup screen's fixed composable pieces as lambdas created once, so callers can pass
 * the same instance into slot parameters. These pieces are the title, the calendar and dropdown
 * icons, the terms label and two button labels. Each lambda reads its string or theme value only
 * when it is composed, so text follows the current configuration. The last two values build a
 * preview: the signup content with its initial state goes inside a Screen.
 */
package com.alretra.android.signup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.alretra.android.core.ui.components.Screen
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.DropdownIconColor
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.kmp.auth.presentation.signup.model.SignupState
import com.alretra.android.R

/**
 * Composable lambdas of the signup screen that capture nothing, held once so they
 * are not recreated on every recomposition.
 */
internal object ComposableSingletonsSignupScreen {
    val titleText: @Composable (() -> Unit) = {
        Text(
            stringResource(R.string.signup_title),
            style = AlreTraTheme.typography.headlineLarge
        )
    }
    val calendarIcon: @Composable (() -> Unit) = {
        Icon(
            painterResource(R.drawable.ic_signup_calendar),
            "Calender",
            Modifier.size(Dimens.calendarIconSize),
            AlreTraTheme.colorScheme.primary
        )
    }
    /**
     * The Row with end arrangement pushes the arrow to the trailing edge of whatever width the
     * caller gives it. A null content description leaves the arrow out of accessibility output.
     */
    val dropdownArrow: @Composable (() -> Unit) = {
        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                Icons.Default.KeyboardArrowDown,
                null,
                Modifier.size(Dimens.dropdownIconSize),
                DropdownIconColor
            )
        }
    }
    /**
     * Copying labelMedium keeps its font and size while fixing the line height at 19.sp for the
     * terms label.
     */
    val labelText: @Composable (() -> Unit) = {
        val text = stringResource(R.string.signup_terms_label)
        val style = AlreTraTheme.typography.labelMedium.copy(lineHeight = 19.sp)
        Text(
            text,
            color = AlreTraTheme.colorScheme.onSurface,
            style = style
        )
    }
    /**
     * The RowScope receiver matches the content slot type of Material button composables, so this
     * lambda can be passed there directly.
     */
    val firstTextButtonLabel: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(R.string.signup_sign_in_instead))
    }
    val secondTextButtonLabel: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(R.string.dialog_cancel))
    }

    // Signup content with an initial state and no-op callbacks, shown inside the preview screen
    val previewScreenContent: @Composable (BoxScope.() -> Unit) = {
        SignupContent(
            SignupState.initial(),
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {}
        )
    }
    /**
     * The preview fills the Screen with the theme's secondary colour and places the signup content
     * inside it.
     */
    val previewContent: @Composable (() -> Unit) = {
        Screen(
            containerColor = AlreTraTheme.colorScheme.secondary,
            content = previewScreenContent
        )
    }
}
