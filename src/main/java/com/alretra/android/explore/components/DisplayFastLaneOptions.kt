package com.alretra.android.explore.components

import com.alretra.android.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.FastLaneLabelBackground
import com.alretra.android.core.ui.theme.AlreTraTheme

/**
 * Displays a fast lane label in a rounded row.
 *
 * If the provided title is "SUFL", a resourced string is shown. Otherwise, the title is displayed as-is.
 *
 * @param title Fast lane title. "SUFL" maps to a localized resource, other values render directly.
 */
@Composable
internal fun DisplayFastLaneOptions(title: String) {
    // The comparison is exact and case-sensitive, so only "SUFL" is replaced by the localized
    // string. Any other value is shown unchanged.
    val finalText = if (title == "SUFL") {
        stringResource(id = R.string.sufl)
    } else {
        title
    }

    // Background is applied before padding, so the rounded fill also covers the 6dp horizontal
    // inset around the text.
    Row(
        modifier = Modifier
            .wrapContentWidth()
            .height(Dimens.Size24dp)
            .background(FastLaneLabelBackground, AlreTraTheme.shapes.extraSmall)
            .padding(horizontal = Dimens.Size6dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = finalText,
            color = AlreTraTheme.colorScheme.tertiary,
            style = AlreTraTheme.typography.labelLarge,
        )
    }
}
