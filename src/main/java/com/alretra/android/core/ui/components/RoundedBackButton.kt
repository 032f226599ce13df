/*
 * Draws a circular back-arrow button on the theme's secondary color that calls onBackPressed when
 * tapped.
 */
package com.alretra.android.core.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme

@Composable
fun RoundedBackButton(
    modifier: Modifier = Modifier,
    onBackPressed: () -> Unit
) {
    val paddingSize = Dimens.Size8dp
    Image(
        modifier = modifier
            .offset(x = paddingSize, y = 0.dp)
            .clip(CircleShape)
            .background(AlreTraTheme.colorScheme.secondary)
            .padding(paddingSize)
            .clickable { onBackPressed() },
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "back button",
        contentScale = ContentScale.Crop
    )
}
