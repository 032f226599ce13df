/*
 * Draws a section header: a title at the start of a row and, when a subtitle is given, a tinted
 * subtitle and forward arrow after a weighted spacer. The subtitle and the arrow share the one
 * optional onClick. A fixed 6dp gap follows under the row.
 */
package com.alretra.android.core.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme

/**
 * The default modifier carries 16dp horizontal padding, so passing any other modifier replaces
 * that padding. onClick has no effect when subtitle is null, since only the subtitle and the arrow
 * receive it.
 */
@Composable
fun TitleHeaderComponent(
    title: String,
    subtitle: String? = null,
    modifier: Modifier = Modifier.padding(horizontal = Dimens.Size16dp),
    onClick: (() -> Unit)? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = title, style = AlreTraTheme.typography.headlineMedium
            )
            HorizontalSpacer(weight = 1f)
            if (subtitle != null) {
                // onClick is handed over as is, so a null onClick leaves text and icon not
                // clickable. Text and icon share one handler.
                Text(
                    modifier = Modifier.clickableIfNotNull(onClick),
                    text = subtitle,
                    color = AlreTraTheme.colorScheme.tertiary,
                    style = AlreTraTheme.typography.bodyLarge
                )
                HorizontalSpacer(width = Dimens.Size6dp)
                // A null contentDescription gives the arrow no label for accessibility services;
                // only the subtitle text carries a label.
                Icon(
                    Icons.AutoMirrored.Filled.ArrowForwardIos,
                    null,
                    tint = AlreTraTheme.colorScheme.tertiary,
                    modifier = Modifier
                        .size(Dimens.Size16dp2)
                        .clickableIfNotNull(onClick)
                )
            }
        }
        // This gap is added even without a subtitle, so every header leaves the same space beneath
        // it.
        VerticalSpacer(Dimens.Size6dp)
    }
}
