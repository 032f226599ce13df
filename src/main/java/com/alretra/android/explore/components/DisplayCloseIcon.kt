package com.alretra.android.explore.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.theme.Dimens

/**
 * Displays a close icon at the top end of the content area.
 *
 * When tapped, triggers the provided callback.
 *
 * @param onBack Callback triggered when the close icon is clicked.
 */
@Composable
internal fun DisplayCloseIcon(
    onBack: () -> Unit,
) {
    // Filling the width is what lets TopEnd alignment place the icon at the end edge. Without it
    // the Box would wrap the icon and the alignment would have no effect. The padding keeps the
    // icon 16dp from that edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.Size16dp),
        contentAlignment = Alignment.TopEnd,
    ) {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "Close",
            modifier = Modifier.clickableIfNotNull {
                onBack.invoke()
            },
        )
    }
}
