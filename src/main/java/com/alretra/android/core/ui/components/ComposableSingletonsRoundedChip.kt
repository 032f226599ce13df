/*
 * Preview content typed with a BoxScope receiver, so only a Box or a slot supplying that scope can
 * invoke it; a Row places its two children side by side.
 */
package com.alretra.android.core.ui.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.R

/**
 * Sample chip content: an icon followed by a short duration label.
 */
internal val roundedChipPreviewContent: @Composable BoxScope.() -> Unit = {
    Row {
        // The null content description leaves the icon unannounced by accessibility services, so
        // the label beside it carries the meaning.
        Icon(
            painter = painterResource(R.drawable.ic_chip_clock),
            contentDescription = null
        )
        Text(text = "2 Mins", style = AlreTraTheme.typography.bodySmall)
    }
}
