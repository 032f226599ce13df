/*
 * Renders one show's times as a full-width row: a clock icon in the theme's tertiary color
 * followed by the item's times text, spaced by a fixed gap and centred vertically.
 */
package com.alretra.android.explore.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.kmp.presentation.model.ShowItemUiModel

@Composable
fun DisplayShowTime(firstShowItem: ShowItemUiModel) {
    // Only the times field of the passed item is read, and the row takes the full width so the
    // icon and text line up from its start edge.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Dimens.Size6dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Default.AccessTime,
            contentDescription = "Show Time Icon",
            modifier = Modifier.size(Dimens.Size16dp2),
            tint = AlreTraTheme.colorScheme.tertiary
        )
        // The times string is shown as given, with no formatting applied here.
        Text(
            text = firstShowItem.times,
            style = AlreTraTheme.typography.labelLarge,
            color = AlreTraTheme.colorScheme.onSecondary
        )
    }
}
