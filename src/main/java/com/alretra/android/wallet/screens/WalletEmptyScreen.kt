/*
 * Shows a centred no-data placeholder for an empty wallet, optionally followed by a full-width
 * primary button. The caller opts into the button with showButton and supplies its label and click
 * handler.
 */
package com.alretra.android.wallet.screens

import com.alretra.android.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.components.DisplayNoDataView
import com.alretra.android.core.ui.components.PrimaryButton
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Dimens

/**
 * The default label is read from resources during composition. A null label renders as empty text,
 * and a null handler gives a button that does nothing when clicked, so neither null fails.
 */
@Composable
fun WalletEmptyScreen(
    buttonText: String? = stringResource(R.string.wallet_add_guest_link_button),
    onButtonClick: (() -> Unit)? = {},
    showButton: Boolean = false
) {
    // Fills the available space and centres the content on both axes, with 16dp of side padding
    // and none at the top or bottom.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = Dimens.Size16dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DisplayNoDataView(
            modifier = Modifier.wrapContentHeight()
        )
        // This spacer is added even when the button is hidden, so the placeholder always carries
        // 16dp below it.
        VerticalSpacer(Dimens.Size16dp)

        // Button outside DisplayNoDataView
        if (showButton) {
            // Together with the spacer above, the button sits 32dp (16 + 16) below the no-data
            // view.
            VerticalSpacer(Dimens.Size16dp)
            PrimaryButton(
                text = buttonText.orEmpty(),
                modifier = Modifier.fillMaxWidth(),
                loading = false,
                onClick = { onButtonClick?.invoke() }
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun WalletEmptyScreenPreview() {
    // Passes showButton = true because the default hides the button, and a preview with the
    // default would show only the placeholder.
    WalletEmptyScreen(
        buttonText = stringResource(R.string.wallet_add_guest_link_button),
        showButton = true
    )
}
