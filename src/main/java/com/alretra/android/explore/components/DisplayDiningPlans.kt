package com.alretra.android.explore.components

import com.alretra.android.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Dimens

/**
 * Displays dining and fast lane feature chips when enabled and available.
 *
 * Shows nothing if [visible] is false. When visible, adds a vertical spacer and arranges
 * the chips horizontally in a row.
 *
 * @param visible Whether to render the dining and fast lane options.
 * @param dining Indicates if dining plan option is available. Null or false hides the dining chip.
 * @param fastLane Indicates if fast lane option is available. Null or false hides the fast lane chip.
 */
@Composable
internal fun DisplayDiningPlans(
    visible: Boolean,
    dining: Boolean?,
    fastLane: Boolean?,
) {
    if (visible) {
        // This sits inside the visible check, so the hidden state adds no gap. When visible but
        // both flags are null or false, this 10dp spacer still renders above an empty row.
        VerticalSpacer(height = Dimens.Size10dp)

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The let skips null and the inner if skips false, so only true shows a chip.
            dining?.let {
                if (dining) {
                    FeatureChipButton(
                        text = stringResource(R.string.food),
                        iconRes = R.drawable.ic_food,
                    )
                    // The gap belongs to the food chip, so fast lane alone starts flush at the row
                    // start.
                    HorizontalSpacer(width = Dimens.Size6dp)
                }
            }

            fastLane?.let {
                if (fastLane) {
                    FeatureChipButton(
                        text = stringResource(R.string.fastlane_express),
                        iconRes = R.drawable.sied_ticket,
                    )
                }
            }
        }
    }
}
