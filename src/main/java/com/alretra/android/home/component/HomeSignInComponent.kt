/*
 * Renders a sign-in prompt card with an explanatory label above a full-width primary button, both
 * taken from ParkHomeContent.SignInComponent. The card itself is not clickable. Only the button
 * forwards taps to the caller's onSignInClick, and the component keeps no state.
 */
package com.alretra.android.home.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.alretra.android.core.ui.components.PrimaryButton
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.CardContainerColor
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent

@Composable
fun HomeSignInComponent(
    content: ParkHomeContent.SignInComponent,
    onSignInClick: () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.Size16dp),
        colors = CardDefaults.cardColors(containerColor = CardContainerColor)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.Size16dp),
            verticalArrangement = Arrangement.spacedBy(Dimens.Size16dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The Text wraps its own content width inside a start-aligned Column, so Center
            // alignment only shows once the label runs onto several lines; a one-line label sits
            // at the start, after the 24dp inset.
            Text(
                text = content.label,
                modifier = Modifier.padding(horizontal = Dimens.Size24dp),
                color = AlreTraTheme.colorScheme.onSurface,
                style = AlreTraTheme.typography.bodyMedium,
                textAlign = TextAlign.Center
            )
            // loading is fixed to false here, so nothing in content can put the button into a
            // loading state.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = content.buttonText,
                loading = false,
                onClick = onSignInClick
            )
        }
    }
}
