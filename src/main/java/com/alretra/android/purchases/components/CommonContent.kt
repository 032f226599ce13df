/*
 * Draws the main body of a product listing from a ProductUiModel. It starts with a header row
 * holding the title and optional price texts, then adds an HTML description, a taxes-and-fees
 * disclosure and a terms link. Each optional part appears only when its model field is non-empty,
 * or non-null for prices, so the model alone decides the layout. The composable keeps no state. It
 * passes the terms url to onTermsClick and hands onLaunchUrl to the description renderer.
 */
package com.alretra.android.purchases.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.components.HtmlTextWithCTA
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.SecondaryTextColor
import com.alretra.kmp.purchase.presentation.listing.model.ProductUiModel

@Composable
internal fun CommonContent(
    model: ProductUiModel,
    onTermsClick: (String) -> Unit,
    onLaunchUrl: (String) -> Unit,
) {
    Box {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier =
                Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The title has weight 2 and each price text has weight 1. With both price texts
                // shown, the title gets half of the width left after the spacer. With only one
                // price text, it gets two thirds. Trimming removes leading and trailing whitespace
                // from the model's title.
                Text(
                    modifier = Modifier.weight(2f),
                    text = model.title.trim(),
                    style =
                    AlreTraTheme.typography.titleLarge.copy(
                        fontWeight = FontWeight.SemiBold,
                    ),
                    color =
                    AlreTraTheme.colorScheme.primary,
                    overflow = TextOverflow.Ellipsis,
                )
                HorizontalSpacer(Dimens.Size2dp)

                // The isNotBlank check also hides a before-price made only of whitespace. The
                // isNotEmpty checks below would still render whitespace-only text.
                if (model.beforePriceText.isNotBlank()) {
                    Text(
                        modifier = Modifier.weight(1f),
                        text = model.beforePriceText,
                        color = SecondaryTextColor,
                        style = AlreTraTheme.typography.labelMedium,
                    )
                }
                // A null prices value drops this text, so the title and before-price share the
                // row.
                model.prices?.let { prices ->
                    Text(
                        modifier = Modifier.weight(1f),
                        text = prices,
                        style =
                        AlreTraTheme.typography.headlineMedium.copy(
                            fontWeight = FontWeight.Bold,
                        ),
                        color = AlreTraTheme.colorScheme.onSurface,
                        textAlign = TextAlign.End,
                    )
                }
            }
            VerticalSpacer(Dimens.Size16dp)

            // The description goes in as HTML together with onLaunchUrl. An empty description
            // draws nothing and adds no spacing.
            if (model.productDescription.isNotEmpty()) {
                HtmlTextWithCTA(html = model.productDescription, onLaunchUrl = onLaunchUrl)
            }
            // The spacer sits inside the check, so a missing disclosure leaves no extra gap under
            // the description.
            if (model.taxesAndFeesDisclosure.isNotEmpty()) {
                VerticalSpacer(Dimens.Size16dp)

                Text(
                    text = model.taxesAndFeesDisclosure,
                    style = AlreTraTheme.typography.labelMedium,
                    color = SecondaryTextColor,
                )
            }
            // The terms text is shown only when its label is non-empty. Its url is not checked
            // here.
            if (model.termsAndConditionLink.label.isNotEmpty()) {
                VerticalSpacer(Dimens.Size6dp)
                Text(
                    text = model.termsAndConditionLink.label,
                    style =
                    AlreTraTheme.typography.labelLarge.copy(
                        fontWeight = FontWeight.SemiBold,
                    ),
                    color = AlreTraTheme.colorScheme.tertiary,
                    modifier =
                    Modifier
                        .drawBehind {
                            // Draws a gray line across the text's full width behind its content.
                            // The stroke width is Dimens.Size2dp converted to pixels for the
                            // current density.
                            drawLine(
                                color = Color.Gray,
                                strokeWidth = Dimens.Size2dp.toPx(),
                                start = Offset(x = 0f, y = this.size.maxDimension),
                                end = Offset(x = this.size.width, y = this.size.maxDimension),
                            )
                        }.clickable {
                            // The callback receives the link's url, not the visible label.
                            onTermsClick(model.termsAndConditionLink.url)
                        },
                )
            }
        }
    }
}
