/*
 * Keeps two shared composable lambdas for the email-not-found screen: a styled label that can fill
 * a text button's row, and a sample rendering of the email-not-found content.
 */
package com.alretra.android.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import com.alretra.android.core.ui.theme.AlreTraTheme

internal object ComposableSingletonsEmailNotFoundContentKt {
    // Underlined, error-colored label shown inside the text button
    @JvmField
    val TextButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(2131952009),
            color = AlreTraTheme.colorScheme.error,
            style = AlreTraTheme.typography.labelLarge.copy(textDecoration = TextDecoration.Underline),
        )
    }

    /**
     * Because of JvmField, Java code reads this as a plain static field with no getter.
     */
    @JvmField
    val EmailNotFoundLambda: @Composable () -> Unit = { EmailNotFoundPreview() }

    // Sample screen with no-op callbacks
    @Composable
    private fun EmailNotFoundPreview() {
        // The three empty lambdas are matched by position to EmailNotFoundContent's callback
        // parameters.
        EmailNotFoundContent(
            {},
            {},
            {},
        )
    }
}
