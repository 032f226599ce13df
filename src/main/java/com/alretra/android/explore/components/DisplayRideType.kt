/*
 * Renders a ride-type tag: one line of text on a strip coloured by the caller, 24dp tall, with the
 * theme's extraSmall corner shape and 10dp of side padding.
 */
package com.alretra.android.explore.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme

/**
 * Stateless; backgroundColor fills only the shape, while the text is always the theme's tertiary
 * colour whatever background is passed.
 */
@Composable
fun DisplayRideType(text: String, backgroundColor: Color) {
    // Padding comes after background, so the 10dp lies inside the coloured strip and widens it
    // rather than spacing it from its neighbours.
    Row(
        modifier = Modifier
            .height(Dimens.Size24dp)
            .background(
                color = backgroundColor,
                shape = AlreTraTheme.shapes.extraSmall
            )
            .padding(horizontal = Dimens.Size10dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The type scale comes from MaterialTheme, while the colour and shape come from
        // AlreTraTheme.
        Text(
            text = text,
            color = AlreTraTheme.colorScheme.tertiary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
