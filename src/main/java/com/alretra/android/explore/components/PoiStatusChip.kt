/*
 * Draws a small status label in one row: an 8 dp filled circle, a 6 dp gap, then the given text in
 * small body type, all centered vertically.
 */
package com.alretra.android.explore.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.theme.PoiStatusColor
import com.alretra.android.core.ui.theme.AlreTraTheme

@Composable
fun PoiStatusChip(text: String) {

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // The CircleShape background turns the 8 dp square into a round dot, drawn in the same
        // status color as the text.
        Box(
            modifier = Modifier
                .size(8.dp)
                .background(PoiStatusColor, CircleShape),
        )

        Spacer(modifier = Modifier.width(6.dp))

        Text(
            text = text,
            color = PoiStatusColor,
            style = AlreTraTheme.typography.bodySmall
        )
    }

}
