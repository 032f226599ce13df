/*
 * Builds two Compose views for upgrading a daily ticket. SeasonPassCard is a stateless card: the
 * caller passes in the image, the description, the title and the price, and the card stacks them
 * above a fixed sessions line and two equal-width buttons. UpgradeYourDailyTicketScreen reads the
 * view model's state once and shares it across the toolbar and the body, which shows a loading
 * indicator next to the pass comparison. The chosen pass reaches the caller only through
 * onBuyNowClick.
 */
package com.alretra.android.purchases.screens.upgradePasses

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview

import com.alretra.android.core.ui.AppIcon
import com.alretra.android.core.ui.AppString
import com.alretra.android.core.ui.components.AppToolbar
import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.components.PrimaryButton
import com.alretra.android.core.ui.components.RemoteImage
import com.alretra.android.core.ui.components.RoundedBackButton
import com.alretra.android.core.ui.components.LoadingContent
import com.alretra.android.core.ui.components.Screen
import com.alretra.android.core.ui.extensions.rememberStateWithLifecycle
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.linkColor
import com.alretra.android.core.ui.theme.subtitleColor
import com.alretra.android.purchases.components.CompareUpgradePassesContent
import com.alretra.kmp.purchase.presentation.upgradePass.upgrade.UpgradeDailyTicketViewModel
import com.alretra.kmp.purchase.presentation.upgradePass.upgrade.model.ProductComparable

/**
 * Every visible value comes from the four string parameters, and the price is shown exactly as
 * given, so any currency formatting must happen before the call.
 */
@Composable
fun SeasonPassCard(
    title: String,
    passDescription: String,
    price: String,
    imageUrl: String,
) {
    // The card's corners are rounded at 12dp, and its container color is taken from the theme's
    // onPrimary role, not its surface role.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(Dimens.Size12dp),
        colors = CardDefaults.cardColors(containerColor = AlreTraTheme.colorScheme.onPrimary)
    ) {
        // aspectRatio fixes the image height from the card width, so a 320dp card gives 320 × 9 /
        // 16 = 180dp. The clip rounds the image at 8dp, tighter than the card's 12dp corners.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .clip(RoundedCornerShape(Dimens.Size8dp))
        ) {
            // ContentScale.Crop fills the whole 16:9 box and trims whatever overflows, so no empty
            // bands appear around the image.
            RemoteImage(
                imageUrl = imageUrl,
                scale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize()
            )
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(Dimens.Size16dp)
                .wrapContentHeight()
        ) {
            // SpaceBetween pushes the description and title column to the start edge and the price
            // to the end edge, with any leftover width between them.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = Dimens.Size12dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = passDescription,
                        style = AlreTraTheme.typography.labelSmall,
                        color = subtitleColor
                    )
                    Text(
                        text = title,
                        style = AlreTraTheme.typography.bodyLarge,
                        color = linkColor
                    )
                }

                Text(
                    text = price,
                    style = AlreTraTheme.typography.headlineLarge
                )
            }
            // This line comes from a fixed string resource, not from the parameters, so every card
            // shows the same underlined text.
            Text(
                modifier = Modifier.padding(vertical = Dimens.Size4dp),
                color = linkColor,
                text = stringResource(AppString.app_multiple_sessions),
                style = AlreTraTheme.typography.bodySmall,
                textDecoration = TextDecoration.Underline,
            )
            // Both buttons use weight(1f), so after the 8dp spacer they split the remaining width
            // equally. Their different horizontal contentPadding (36dp and 48dp) changes only the
            // inner spacing, not their widths.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Dimens.Size16dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                PrimaryButton(
                    onClick = {},
                    text = stringResource(id = AppString.app_preview),
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AlreTraTheme.colorScheme.secondary,
                        contentColor = AlreTraTheme.colorScheme.onSecondary
                    ),
                    icon = AppIcon.ic_visibility,
                    contentPadding = PaddingValues(
                        horizontal = Dimens.Size36dp,
                        vertical = Dimens.Size12dp
                    )
                )
                HorizontalSpacer(width = Dimens.Size8dp)
                // The buy button takes the theme's error color as its background and onPrimary for
                // its content.
                PrimaryButton(
                    onClick = {},
                    text = stringResource(AppString.retail_buy_now),
                    modifier = Modifier
                        .weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AlreTraTheme.colorScheme.error,
                        contentColor = AlreTraTheme.colorScheme.onPrimary
                    ),
                    contentPadding = PaddingValues(
                        horizontal = Dimens.Size48dp,
                        vertical = Dimens.Size12dp
                    )
                )
            }
        }
    }
}

/**
 * Toolbar shows the heading and the ticket barcode, with the back button in the actions slot
 * calling onBack. The body lists state.upgradePass, and a buy tap passes the chosen
 * ProductComparable to onBuyNowClick.
 */
@Composable
internal fun UpgradeYourDailyTicketScreen(
    viewModel: UpgradeDailyTicketViewModel,
    onBack: () -> Unit,
    onBuyNowClick: (ProductComparable) -> Unit,
) {
    // The same scroll behavior instance goes to both AppToolbar and Screen, so the toolbar and the
    // content share one scroll state. Creating a separate one for each would leave them unlinked.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    // Because state is read through property delegation, the reads of barcode, inProgress and
    // upgradePass below use the latest emitted value on each recomposition.
    val state by viewModel.state.rememberStateWithLifecycle()
    Screen(
        topBar = {
            AppToolbar(
                scrollBehavior = scrollBehavior,
                title = {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            color = AlreTraTheme.colorScheme.onSurfaceVariant,
                            text = stringResource(AppString.upgrade_your_daily_ticket),
                            style = AlreTraTheme.typography.labelMedium,
                        )
                        // The label is followed directly by "- " and the barcode, with no space
                        // before the hyphen. If the label resolves to Ticket and the barcode is
                        // 123, the text reads "Ticket- 123".
                        Text(
                            text = "${stringResource(AppString.upgrade_ticket_label)}- ${state.barcode}",
                            color = AlreTraTheme.colorScheme.onBackground,
                            style = AlreTraTheme.typography.headlineSmall,
                        )
                    }
                },
                actions = { RoundedBackButton(onBackPressed = { onBack() }) }
            )
        },
        modifier = Modifier.fillMaxSize(),
        containerColor = AlreTraTheme.customColorScheme.sfPrimaryBackground,
        scrollBehavior = scrollBehavior
    ) {
        // The loading indicator and the comparison content are both placed in the content slot, so
        // the comparison is composed whether or not inProgress is true.
        LoadingContent(isLoading = state.inProgress)
        // Starting at page 0 shows the first entry of state.upgradePass, and onBuyNowClick is
        // forwarded unchanged, so this screen does not process the chosen pass.
        CompareUpgradePassesContent(
            list = state.upgradePass,
            onBuyNowClick = onBuyNowClick,
            initialPage = 0
        )
    }
}

/**
 * This is a tooling preview only; nothing else in this file calls it.
 */
@Preview
@Composable
fun UpgradeYourDailyTicketScreenPreview() {
    // Both darkTheme and dynamicColor are passed explicitly rather than left to the theme's
    // defaults.
    AlreTraTheme(darkTheme = false, dynamicColor = false) {
    }
}
