/*
 * Renders one centered row with the localized sponsored-by label followed by the sponsor logo,
 * which is loaded from the given URL string.
 */
package com.alretra.android.explore.components

import com.alretra.android.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.components.RemoteImage
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme

@Composable
internal fun SponsorshipContent(logo: String) {
    // fillMaxWidth with Center arrangement keeps label and logo grouped in the middle of the
    // available width, aligned on their vertical centers.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.sponsored_by),
            style = AlreTraTheme.typography.labelMedium,
            textAlign = TextAlign.Center
        )
        // A Dimens.Size4dp gap separates the label from the logo.
        HorizontalSpacer(Dimens.Size4dp)
        // The logo box is fixed at 55 by 24 dp, and ContentScale.Fit scales the image to fit
        // inside it without cropping, so wide or tall logos keep their proportions.
        RemoteImage(
            modifier = Modifier
                .width(55.dp)
                .height(24.dp),
            imageUrl = logo,
            scale = ContentScale.Fit
        )
    }
}
