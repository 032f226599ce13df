/*
 * Full-screen composable that blocks the user with an update prompt: logo, illustration, title,
 * message and one button. The only input is onUpdateClick, which the button passes on unchanged,
 * so the caller decides what updating means. BoxWithConstraints measures the available height,
 * which sizes the proportional top gap and sets the Column's minimum height. The only state is the
 * scroll position. The preview wraps the screen in the app theme so that colour and typography
 * lookups resolve.
 */
package com.alretra.android.landing.forceupdate

import com.alretra.android.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.Image
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.alretra.android.core.ui.components.PrimaryButton
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.DisabledButtonColor
import com.alretra.android.core.ui.theme.AlreTraTheme

@Composable
fun ForceUpdateScreen(
    onUpdateClick: () -> Unit,
) {
    // BoxWithConstraints exposes maxHeight to its content; on an 800dp-tall screen the top gap
    // works out to 120dp.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(AlreTraTheme.colorScheme.primary),
    ) {
        // Top spacer takes 15% of the available height
        val spacerHeight = maxHeight * 0.15f
        // heightIn(min = maxHeight) makes the column fill the screen when the content is short,
        // and verticalScroll lets it scroll on small displays or large font scales. Padding comes
        // before verticalScroll, so the padding stays fixed and the content scrolls inside it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = maxHeight)
                .padding(Dimens.Size24dp2)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            VerticalSpacer(spacerHeight)
            // The onPrimary tint replaces the drawable's own colours so the logo contrasts with
            // the primary background.
            Image(
                painter = painterResource(id = R.drawable.image_six_flags_white),
                contentDescription = stringResource(id = R.string.landing_page_six_flags_logo_content_description),
                modifier =
                Modifier.height(Dimens.Size32dp2),
                colorFilter = ColorFilter.tint(color = AlreTraTheme.colorScheme.onPrimary),
            )
            VerticalSpacer(height = Dimens.Size78dp)
            // A null contentDescription marks this image as decorative, so screen readers skip it.
            Image(
                painter = painterResource(id = R.drawable.ic_magicbands),
                contentDescription = null,
                modifier = Modifier.height(height = Dimens.Size156dp),
            )
            VerticalSpacer(height = Dimens.Size120dp)
            // TextAlign.Left stays on the left even in right-to-left layouts, unlike
            // TextAlign.Start; the message below does the same.
            Text(
                text = stringResource(id = R.string.force_upgrade_title),
                modifier = Modifier.fillMaxWidth(),
                color = AlreTraTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Left,
                style = AlreTraTheme.typography.displayLarge.copy(fontSize = 30.sp),
            )
            VerticalSpacer(height = Dimens.Size14dp)
            Text(
                text = stringResource(id = R.string.force_upgrade_message),
                modifier = Modifier.fillMaxWidth(),
                color = AlreTraTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Left,
                style = AlreTraTheme.typography.labelLarge,
            )
            VerticalSpacer(height = Dimens.Size36dp)
            // The surface container with onBackground content reverses the screen's primary colour
            // scheme, which makes the single action stand out.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.force_upgrade_button),
                enabled = true,
                onClick = onUpdateClick,
                colors = ButtonDefaults.buttonColors(
                    containerColor = AlreTraTheme.colorScheme.surface,
                    contentColor = AlreTraTheme.colorScheme.onBackground,
                    disabledContainerColor = DisabledButtonColor,
                    disabledContentColor = AlreTraTheme.colorScheme.onPrimary,
                ),
            )
        }
    }
}

/**
 * The preview passes a no-op click handler, so tapping the button in the preview does nothing.
 */
@Preview(showBackground = true)
@Composable
fun ForceUpdateScreenPreview() {
    AlreTraTheme {
        ForceUpdateScreen(onUpdateClick = {})
    }
}
