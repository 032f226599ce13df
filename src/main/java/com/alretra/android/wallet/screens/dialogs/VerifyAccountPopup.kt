/*
 * Shows a popup where the user picks how to verify an account: by SMS to a masked phone number, by
 * email to a masked address, or through a separate underlined link. VerifyAccountSelectionPopUp
 * reads VerifyPassState. While a request is loading it shows only a centred spinner; otherwise it
 * shows a scrollable column with two headings, two SelectionCard rows and the link. Each
 * SelectionCard is a full-width bordered card. Its tap goes through a remembered
 * MultipleEventsCutter before the callback runs, and its disabled flag both blocks taps and dims
 * every visual part to 60% alpha.
 */
package com.alretra.android.wallet.screens.dialogs

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.alretra.android.core.ui.components.CircularLoading
import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.extensions.MultipleEventsCutter
import com.alretra.android.core.ui.extensions.createCutter
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.borderColor
import com.alretra.android.core.ui.theme.bodyColor
import com.alretra.android.core.ui.theme.labelColor
import com.alretra.android.core.ui.theme.linkColor
import com.alretra.android.core.ui.theme.primaryColor
import com.alretra.android.wallet.R
import com.alretra.android.wallet.component.UnderlineTextView
import com.alretra.kmp.wallet.verify.model.VerifyPassState

/**
 * The three callbacks are only wired here and run from user taps. VerifyPassState decides between
 * the loading and the content branch and supplies the masked contact values and the phone-disable
 * flag.
 */
@Composable
fun VerifyAccountSelectionPopUp(
    onEmailClick: () -> Unit,
    onSMSClick: () -> Unit,
    onGuestServiceClick: () -> Unit,
    verifyPassState: VerifyPassState,
) {
    Box(contentAlignment = Alignment.TopStart) {
        // While isLoading is true the whole selection column is left out of composition, so none
        // of the three actions can be tapped until loading ends.
        if (verifyPassState.isLoading.not()) {
            Column(
                modifier = Modifier
                    .padding(Dimens.Size16dp)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                Text(
                    text = stringResource(R.string.verify_pass_description),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge.copy(color = primaryColor),
                )
                VerticalSpacer(height = Dimens.Size8dp)
                Text(
                    text = stringResource(id = R.string.how_to_verify),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelLarge
                        .copy(color = linkColor),
                )
                VerticalSpacer(height = Dimens.Size32dp)
                // This is the only card that passes a disabled value. Its subtitle is the
                // localized label, then one space, then verifyPassState.maskPhone, joined by
                // string concatenation.
                SelectionCard(
                    stringResource(id = R.string.authentication_type_sms_device),
                    stringResource(id = R.string.authentication_type_text) + " " + verifyPassState.maskPhone,
                    R.drawable.smartphone,
                    onSMSClick,
                    verifyPassState.isPhoneModeDisable,
                )
                VerticalSpacer(height = Dimens.Size16dp)
                // No disabled argument is passed, so the default of false applies and the email
                // card stays enabled whatever the state holds.
                SelectionCard(
                    stringResource(id = R.string.authentication_type_email),
                    stringResource(id = R.string.authentication_type_message) + " " + verifyPassState.maskEmail,
                    R.drawable.envelope,
                    onEmailClick,
                )
                VerticalSpacer(height = Dimens.Size20dp)
                // Unlike the cards, this tap goes straight to onGuestServiceClick without passing
                // through an event cutter.
                UnderlineTextView(
                    text = stringResource(R.string.another_way_to_verify),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onGuestServiceClick),
                    textAlign = TextAlign.Center,
                )
                VerticalSpacer(height = Dimens.Size32dp)
            }
        } else {
            // The Box aligns its content to TopStart, so the spinner needs its own
            // align(Alignment.Center) to sit in the middle.
            CircularLoading(
                modifier = Modifier
                    .align(Alignment.Center),
            )
        }
    }
}

/**
 * Renders one tappable option: an icon, a title and a description stacked on the left, with an
 * arrow on the right. When disabled is true, taps are ignored and all of these are drawn at 60%
 * alpha.
 */
@Composable
fun SelectionCard(
    title: String,
    description: String,
    iconResId: Int,
    onItemClick: () -> Unit,
    disabled: Boolean = false,
) {
    // Wrapping the cutter in remember keeps the same instance across recompositions, so every tap
    // on this card goes through one cutter.
    val eventCutter = remember { MultipleEventsCutter.createCutter() }
    // Setting enabled to disabled.not() turns off the click handler itself, so a disabled card
    // never reaches the cutter or onItemClick.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, borderColor, shape = RoundedCornerShape(8.dp))
            .clickable(
                enabled = disabled.not(),
                onClick = {
                    eventCutter.cut {
                        onItemClick()
                    }
                },
            ),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.Size8dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // With weight(1f) the text column takes whatever width the arrow and the trailing
            // spacer leave. Long descriptions therefore wrap instead of pushing the arrow out of
            // the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.Size16dp, vertical = Dimens.Size8dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The icon is decorative here and its tint drops to alpha 0.6 when disabled. The
                // title, description and arrow below use the same 0.6 factor, so the whole card
                // dims evenly.
                Icon(
                    painter = painterResource(id = iconResId),
                    contentDescription = "",
                    modifier = Modifier.size(Dimens.Size24dp3),
                    tint = if (disabled) primaryColor.copy(alpha = 0.6f) else primaryColor,
                )
                VerticalSpacer(height = Dimens.Size8dp)
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.bodySmall
                        .copy(color = if (disabled) bodyColor.copy(alpha = 0.6f) else bodyColor),
                )
                VerticalSpacer(height = Dimens.Size6dp)
                Text(
                    text = description,
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.labelMedium
                        .copy(color = if (disabled) labelColor.copy(alpha = 0.6f) else labelColor),
                )
            }
            // The angle_down drawable is rotated by 270 degrees, and a tint colour filter dims it
            // together with the rest of the card.
            Image(
                painter = painterResource(id = R.drawable.angle_down),
                contentDescription = "",
                modifier = Modifier
                    .size(Dimens.Size24dp3)
                    .rotate(270f),
                colorFilter =
                if (disabled) {
                    ColorFilter.tint(primaryColor.copy(alpha = 0.6f))
                } else {
                    ColorFilter.tint(primaryColor)
                },
            )
            HorizontalSpacer(width = Dimens.Size8dp)
        }
    }
}

/**
 * Renders the popup in the IDE preview with VerifyPassState.empty() and no-op callbacks, so
 * nothing happens when an option is tapped.
 */
@Preview(showBackground = true)
@Composable
private fun VerifyAccountSelectionPopUpPreview() {
    VerifyAccountSelectionPopUp(
        onEmailClick = { },
        onSMSClick = { },
        onGuestServiceClick = { },
        verifyPassState = VerifyPassState.empty(),
    )
}
