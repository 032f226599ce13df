/*
 * Holds one reusable composable that draws the filled close icon in the theme's error color.
 */
package com.alretra.android.home.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.alretra.android.core.ui.theme.AlreTraTheme

/**
 * A null content description leaves the icon unlabeled for accessibility services.
 */
val closeIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = null,
        tint = AlreTraTheme.colorScheme.error
    )
}
