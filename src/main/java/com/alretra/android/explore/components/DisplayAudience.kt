package com.alretra.android.explore.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.kmp.presentation.model.PoiModel

/**
 * Renders audience labels in a row. Each audience item is shown in a pill with a shape and padding
 * from the custom theme.
 *
 * @param poi Point of interest containing audience entries to display.
 */
@Composable
internal fun DisplayAudience(poi: PoiModel) {
    Row(
        modifier = Modifier.wrapContentWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // An empty audience list leaves the row empty, with no spacers. Modifier order matters:
        // clip comes first so the background takes the custom shape, and padding comes after
        // background so the inset stays inside the pill.
        poi.audience.forEachIndexed { index, audience ->
            Text(
                text = audience.name,
                modifier = Modifier
                    .clip(AlreTraTheme.customShapes.largeIncreased)
                    .background(
                        AlreTraTheme.colorScheme.error,
                    )
                    .padding(
                        horizontal = Dimens.Size10dp,
                        vertical = Dimens.Size4dp,
                    ),
                color = AlreTraTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.labelLarge,
            )

            // Add spacer between items (except after the last one)
            if (index < poi.audience.size - 1) {
                // With three entries this adds two 6dp gaps, after index 0 and index 1.
                HorizontalSpacer(width = Dimens.Size6dp)
            }
        }
    }
}
