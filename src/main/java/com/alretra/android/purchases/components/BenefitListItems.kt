/*
 * Adds one lazy-list row per product feature to an enclosing lazy list, so both functions must be
 * called from a lazy list builder, not from a composable body. Each row is a full-width
 * start-aligned Row holding the feature text with 6dp vertical padding, bodyMedium style,
 * onSurface color and weight W400. The two functions build identical rows and differ only in which
 * features they pass to items.
 */
package com.alretra.android.purchases.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.kmp.purchase.presentation.listing.model.ProductUiModel

// Lists every feature of the product.
internal fun LazyListScope.AllBenefitListItems(product: ProductUiModel) {
  val benefits = product.productFeatureList
  // items is given no key, so rows are identified by their position in the list.
  items(benefits) { benefit ->
    Row(modifier = Modifier.fillMaxWidth(),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.Start) {
      Text(text = benefit.featureText,
        modifier = Modifier.padding(
          vertical = Dimens.Size6dp
        ),
        style = AlreTraTheme.typography.bodyMedium,
        color = AlreTraTheme.colorScheme.onSurface,
        fontWeight = FontWeight.W400)
    }
  }
}

// Lists only the features included in the product.
internal fun LazyListScope.BenefitListItems(product: ProductUiModel) {
  // filter builds a new list on each call, and an empty result adds no rows; for example, features
  // flagged included true, false and true give two rows.
  val benefits = product.productFeatureList.filter { it.included }
  items(benefits) { benefit ->
    Row(modifier = Modifier.fillMaxWidth(),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.Start) {
      Text(text = benefit.featureText,
        modifier = Modifier.padding(
          vertical = Dimens.Size6dp
        ),
        style = AlreTraTheme.typography.bodyMedium,
        color = AlreTraTheme.colorScheme.onSurface,
        fontWeight = FontWeight.W400)
    }
  }
}
