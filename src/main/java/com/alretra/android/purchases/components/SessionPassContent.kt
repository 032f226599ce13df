/*
 * Draws a purchasable product as a column: a header row with the title, the before-price text and
 * an optional price, then description, taxes disclosure and terms label sections that each appear
 * only when their text is non-empty. Everything shown is read from item, and no state is kept
 * between recompositions. Taps leave through the two callbacks: onLaunchUrl is handed to
 * HtmlTextWithCTA for links inside the description HTML, and onTermsClick receives the terms link
 * url when the underlined label is tapped.
 */
package com.alretra.android.purchases.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.components.HtmlTextWithCTA
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.dividerColor
import com.alretra.android.core.ui.theme.onSurfaceVariant
import com.alretra.kmp.purchase.presentation.listing.model.ProductUiModel

@Composable
fun SessionPassContent(
  item: ProductUiModel,
  onTermsClick: (String) -> Unit,
  onLaunchUrl: (String) -> Unit,
) {
  // The Box wraps a single Column, so TopStart only places that column.
  Box(contentAlignment = Alignment.TopStart) {
    Column(
      modifier = Modifier.fillMaxWidth(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      Row(
        verticalAlignment = Alignment.CenterVertically
      ) {
        // In a Row, weight(1f) gives this column the width left after the unweighted price texts
        // and spacers are measured, so a long title gets less room instead of pushing the prices
        // out of the row.
        Column(
          modifier = Modifier
            .fillMaxWidth()
            .weight(1f),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start
        ) {
          Text(
            text = item.title,
            style = AlreTraTheme.typography.titleLarge.copy(fontWeight = FontWeight.SemiBold),
            color = AlreTraTheme.colorScheme.tertiary,
            modifier = Modifier.padding(top = Dimens.Size6dp, bottom = Dimens.Size6dp)
          )
        }
        HorizontalSpacer(Dimens.Size6dp)
        Text(
          text = item.beforePriceText,
          style = AlreTraTheme.typography.labelMedium,
          color = onSurfaceVariant
        )
        HorizontalSpacer(Dimens.Size6dp)
        // prices is nullable; when it is null the row ends with the before-price text and the
        // spacer after it.
        item.prices?.let { price ->
          Text(
            text = price,
            style = AlreTraTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold),
            color = AlreTraTheme.colorScheme.onSurface,
            modifier = Modifier.wrapContentWidth()
          )
        }
      }
      // This gap is emitted even when every section below is skipped.
      VerticalSpacer(Dimens.Size6dp)
      // An empty description skips HtmlTextWithCTA entirely, so none of its links can reach
      // onLaunchUrl.
      if(item.productDescription.isNotEmpty())
        HtmlTextWithCTA(
          html = item.productDescription,
          onLaunchUrl = onLaunchUrl
        )
      if(item.taxesAndFeesDisclosure.isNotEmpty()) {
        // The 16dp spacer sits inside the check, so an empty disclosure leaves no gap.
        VerticalSpacer(Dimens.Size16dp)
        Text(
          text = item.taxesAndFeesDisclosure,
          style = AlreTraTheme.typography.labelMedium,
          color = onSurfaceVariant
        )
      }
      // Only the label decides whether the link shows; a label with an empty url still renders and
      // looks tappable.
      if (item.termsAndConditionLink.label.isNotEmpty()) {
        VerticalSpacer(Dimens.Size6dp)
        Text(
          text = item.termsAndConditionLink.label,
          style = AlreTraTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold),
          color = AlreTraTheme.colorScheme.tertiary,
          modifier = Modifier
            .drawBehind {
              // Underline drawn slightly above the bottom edge of the text
              val strokeWidth = 1.dp.toPx()
              // y holds a vertical position, 2sp up from the bottom. At density 2 and font scale
              // 1, a 40px-tall label gets the line at y = 36px.
              val y = size.height - 2.sp.toPx()

              // The line runs the full measured width of the label, from x = 0 to size.width.
              drawLine(
                color = dividerColor,
                start = Offset(0f, y),
                end = Offset(size.width, y),
                strokeWidth = strokeWidth
              )
            }
            .clickable {
              // An empty url makes the tap do nothing, so onTermsClick is only ever called with a
              // non-empty url.
              if (item.termsAndConditionLink.url.isNotEmpty())
                onTermsClick(item.termsAndConditionLink.url)
            }
        )
      }
    }
  }
}
