/*
 * Draws a purchase card: an elevated card holding a 16:9 image, a caller-supplied content slot and
 * a caller-supplied button slot, with an optional text badge over its upper-left corner. The outer
 * Box stacks the card and the badge. The badge is emitted after the card, so it is drawn on top of
 * it. A non-empty highlight string both shows the badge and pushes the card down, so those two
 * settings move together. The preview feeds sample data and a quantity stepper plus a remove
 * button into the button slot.
 */
package com.alretra.android.purchases.components

import com.alretra.android.R
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.components.NoThickness
import com.alretra.android.core.ui.components.RemoteImage
import com.alretra.android.core.ui.components.RoundedIconButton
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.extensions.withTestTag
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.HighlightBadgeColor
import com.alretra.android.core.ui.theme.InactiveButtonColor
import com.alretra.android.core.ui.theme.AlreTraTheme
import java.util.Locale

/**
 * highlight is also the badge switch: an empty string hides the badge and removes the card's top
 * inset. highlighted only affects how the image is chosen, and image is the local fallback for a
 * highlighted card with no imageUrl.
 */
@Composable
internal fun PurchaseDetailsCardComponent(
    modifier: Modifier = Modifier,
    highlight: String,
    imageUrl: String,
    @DrawableRes image: Int = R.drawable.img_purchase_highlight,
    cardContent: @Composable BoxScope.() -> Unit,
    buttonContent: @Composable BoxScope.() -> Unit,
    highlighted: Boolean = false,
) {
    Box(modifier = modifier) {
        // The 18dp side insets keep the card narrower than the outer Box. The 14dp top inset
        // applies only when a badge is shown, so the badge, which starts at the Box's top, begins
        // 14dp above the card's edge.
        ElevatedCard(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Dimens.Size18dp,
                        top = if (highlight.isNotEmpty()) Dimens.Size14dp else NoThickness,
                        end = Dimens.Size18dp,
                    ),
            content = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // aspectRatio derives the height from the width: a 320dp-wide column gives a
                    // 180dp-tall image (320 × 9 / 16). The clip rounds the image corners with the
                    // theme's medium shape.
                    Box(
                        modifier =
                            Modifier
                                .aspectRatio(16f / 9f)
                                .clip(AlreTraTheme.shapes.medium),
                    ) {
                        // Only a highlighted card with an empty imageUrl uses the local drawable,
                        // stretched with FillBounds to fill the 16:9 box. Every other case loads
                        // imageUrl remotely and crops it, including a non-highlighted card whose
                        // imageUrl is empty.
                        if (highlighted) {
                            if (imageUrl.isEmpty()) {
                                Image(
                                    painter = painterResource(image),
                                    contentDescription = null,
                                    modifier =
                                        Modifier
                                            .fillMaxSize(),
                                    contentScale = ContentScale.FillBounds,
                                )
                            } else {
                                RemoteImage(
                                    modifier = Modifier.fillMaxSize(),
                                    imageUrl = imageUrl,
                                    scale = ContentScale.Crop,
                                )
                            }
                        } else {
                            RemoteImage(
                                modifier = Modifier.fillMaxSize(),
                                imageUrl = imageUrl,
                                scale = ContentScale.Crop,
                            )
                        }
                    }
                    // The caller's card content spans the full card width with an 18dp inset on
                    // every side.
                    Box(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(Dimens.Size18dp),
                    ) {
                        cardContent()
                    }
                    // The button slot is inset on start, end and bottom but not on top, so it sits
                    // directly under the content box's own 18dp bottom padding.
                    Box(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = Dimens.Size24dp2,
                                    end = Dimens.Size24dp2,
                                    bottom = Dimens.Size24dp2,
                                ),
                    ) {
                        buttonContent()
                    }
                }
            },
        )
        // This repeats the condition on the card's top padding, so the badge and the card's 14dp
        // offset appear and disappear together.
        if (highlight.isNotEmpty()) {
            // A 32dp start padding against the card's 18dp places the badge 14dp in from the
            // card's left edge. The padding comes before clip and background, so only the label
            // area is filled.
            Box(
                modifier =
                    Modifier
                        .wrapContentWidth()
                        .padding(
                            start = Dimens.Size32dp,
                        )
                        .clip(RoundedCornerShape(Dimens.BadgeCornerRadius))
                        .background(color = HighlightBadgeColor),
            ) {
                // Uppercasing with Locale.ROOT gives the same label on every device locale, so
                // locale rules such as the Turkish dotted i do not change it. The 4sp letter
                // spacing widens the capitals.
                Text(
                    text = highlight.uppercase(Locale.ROOT),
                    modifier =
                        Modifier
                            .padding(
                                horizontal = Dimens.Size10dp,
                                vertical = Dimens.Size6dp,
                            ),
                    color = AlreTraTheme.colorScheme.primary,
                    style =
                        AlreTraTheme.typography.labelMedium.copy(
                            fontWeight = FontWeight.SemiBold,
                            letterSpacing = 4.sp,
                        ),
                )
            }
        }
    }
}

/**
 * Renders with an empty highlight, so there is no badge and no top inset. highlighted is left
 * false, so the image always comes from the remote URL.
 */
@Preview(showSystemUi = true)
@Composable
fun PurchaseDetailsCardComponentPreview() {
    AlreTraTheme {
        // Fixed to true, so each colour choice below takes the InactiveButtonColor branch. Set to
        // false, it shows tertiary stepper buttons and an error-coloured remove button.
        val useInactiveColors = true
        PurchaseDetailsCardComponent(
            highlight = "",
            imageUrl = "https://picsum.photos/seed/picsum/200/300",
            cardContent = { },
            buttonContent = {
                Box(
                    modifier = Modifier,
                ) {
                    // This Row and the one below are both children of the same Box, so they
                    // overlap. The stepper is pinned to the start, while the remove button is
                    // pushed to the end of the full-width Row.
                    Row(
                        modifier =
                            Modifier
                                .align(Alignment.CenterStart),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The empty onClick handlers leave the preview's buttons inert.
                        RoundedIconButton(
                            modifier =
                                Modifier
                                    .withTestTag("auto_Close")
                                    .size(Dimens.Size24dp3),
                            backgroundColor =
                                if (useInactiveColors) InactiveButtonColor else AlreTraTheme.colorScheme.tertiary,
                            iconRes = R.drawable.round_remove,
                            iconColor = AlreTraTheme.colorScheme.background,
                            onClick = {
                            },
                        )
                        HorizontalSpacer(Dimens.Size24dp2)
                        // The Row aligns children to Top, so the count text centres itself
                        // vertically to line up with the round buttons beside it.
                        Text(
                            text = "1",
                            modifier = Modifier.align(Alignment.CenterVertically),
                            color = AlreTraTheme.colorScheme.primary,
                            style = AlreTraTheme.typography.titleMedium,
                        )
                        HorizontalSpacer(Dimens.Size24dp2)
                        RoundedIconButton(
                            modifier =
                                Modifier
                                    .withTestTag("auto_Close")
                                    .size(Dimens.Size24dp3),
                            backgroundColor =
                                if (useInactiveColors) InactiveButtonColor else AlreTraTheme.colorScheme.tertiary,
                            iconRes = R.drawable.round_plus,
                            iconColor = AlreTraTheme.colorScheme.background,
                            onClick = {
                            },
                        )
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // wrapContentWidth sizes the button to its label plus 36dp on each side.
                        // The background is applied before the 12dp vertical padding, so the
                        // rounded fill covers the padded area.
                        Row(
                            modifier =
                                Modifier
                                    .wrapContentWidth()
                                    .background(
                                        if (useInactiveColors) InactiveButtonColor else AlreTraTheme.colorScheme.error,
                                        RoundedCornerShape(Dimens.ButtonCornerRadius),
                                    )
                                    .clickableIfNotNull {
                                    }
                                    .padding(vertical = Dimens.Size12dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // stringResource reads the label from app resources, so the preview
                            // shows the localized text.
                            Text(
                                text = stringResource(R.string.remove),
                                modifier =
                                    Modifier
                                        .wrapContentWidth()
                                        .padding(
                                            horizontal = Dimens.Size36dp,
                                        ),
                                color = AlreTraTheme.colorScheme.onPrimary,
                                style = AlreTraTheme.typography.bodyLarge,
                            )
                        }
                    }
                }
            },
        )
    }
}
