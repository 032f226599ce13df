/*
 * Maps a thrill level to a selected-style drawable and, when one exists, shows it above a fixed
 * thrill-level label in a centred column.
 */
package com.alretra.android.explore.components

import com.alretra.android.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.colorPrimaryText
import com.alretra.kmp.core.domain.pois.model.PoiThrillLevel

@Composable
fun DisplayThrillLevel(thrillLevel: PoiThrillLevel) {
    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        // Each known level has its own icon, while UNKNOWN yields null, which the let below uses
        // to skip both children and leave the Column empty.
        val rideIconResId = when (thrillLevel) {
            PoiThrillLevel.LOW -> R.drawable.ic_thrill_low_selected
            PoiThrillLevel.MILD -> R.drawable.ic_thrill_mild_selected
            PoiThrillLevel.MODERATE -> R.drawable.ic_thrill_moderate_selected
            PoiThrillLevel.HIGH -> R.drawable.ic_thrill_high_selected
            PoiThrillLevel.AGGRESSIVE -> R.drawable.ic_thrill_aggressive_selected
            PoiThrillLevel.UNKNOWN -> null
        }
        // Unknown thrill level shows neither icon nor label
        rideIconResId?.let {
            // The image carries no content description and is drawn at a fixed 32 dp rather than a
            // size taken from the theme dimensions.
            Image(
                painter = painterResource(it),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
            )
            // The label is the same string resource for every level, so only the icon tells the
            // levels apart.
            Text(
                text = stringResource(R.string.thrill_level),
                color = colorPrimaryText,
                style = AlreTraTheme.typography.labelMedium
            )
        }
    }
}
