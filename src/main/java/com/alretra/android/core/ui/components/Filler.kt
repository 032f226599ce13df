/*
 * Fills the height a Column has left over with a solid block, defaulting to the theme's onPrimary
 * colour.
 */
package com.alretra.android.core.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.alretra.android.core.ui.theme.AlreTraTheme

@Composable
fun ColumnScope.Filler(color: Color = AlreTraTheme.colorScheme.onPrimary) {
    Box(
        Modifier
            .fillMaxWidth()
            .weight(1f)
            .background(color)
    )
}
