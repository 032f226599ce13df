/*
 * Draws the header of a pass card, with a default avatar image beside two stacked lines of text: a
 * small tickets label above a larger theme park access title. As a ColumnScope extension it must
 * be called from inside a Column, though it uses no Column-only modifier itself.
 */
package com.alretra.android.wallet.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.wallet.R

@Composable
fun ColumnScope.renderCardContent() {
    Row(
        modifier = Modifier.padding(Dimens.Size8dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(R.drawable.default_account_avatar),
            contentDescription = ""
        )
        // The start padding adds an 8dp gap between the avatar and the text, on top of the Row's
        // own 8dp padding around everything.
        Column(
            modifier = Modifier.padding(start = Dimens.Size8dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both texts copy a MaterialTheme typography style and replace only its color with the
            // app theme's onPrimary, so size and weight still follow MaterialTheme.
            Text(
                text = stringResource(R.string.tickets),
                style = MaterialTheme.typography.labelSmall.copy(color = AlreTraTheme.colorScheme.onPrimary)
            )
            Text(
                text = stringResource(R.string.theme_park_access),
                style = MaterialTheme.typography.labelLarge.copy(color = AlreTraTheme.colorScheme.onPrimary)
            )
        }
    }
}
