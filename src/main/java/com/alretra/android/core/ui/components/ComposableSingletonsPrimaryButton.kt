package com.alretra.android.core.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.R

/**
 * Showcase of [PrimaryButton] variants. Every button toggles the shared loading flag when clicked.
 */
internal val primaryButtonPreviewContent: @Composable () -> Unit = {
    var isLoading by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .background(AlreTraTheme.colorScheme.onPrimary)
            .padding(vertical = 50.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Icon button centered in the column
        PrimaryButton(
            text = "Buy Now",
            modifier = Modifier.wrapContentWidth().align(Alignment.CenterHorizontally),
            icon = R.drawable.ic_button_cart,
            loading = isLoading,
            onClick = { isLoading = !isLoading }
        )

        // Full width button that never shows loading
        PrimaryButton(
            text = "Buy Now",
            modifier = Modifier.fillMaxWidth(),
            loading = false,
            onClick = { isLoading = !isLoading }
        )

        // Error colored button with icon
        PrimaryButton(
            text = "Buy Now",
            modifier = Modifier.wrapContentWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = AlreTraTheme.colorScheme.error),
            icon = R.drawable.ic_button_cart,
            loading = isLoading,
            onClick = { isLoading = !isLoading }
        )

        // Error colored button without icon
        PrimaryButton(
            text = "Buy Now",
            modifier = Modifier.wrapContentWidth(),
            loading = isLoading,
            colors = ButtonDefaults.buttonColors(containerColor = AlreTraTheme.colorScheme.error),
            onClick = { isLoading = !isLoading }
        )

        // Fixed size secondary button with custom padding
        PrimaryButton(
            text = "Buy Now",
            modifier = Modifier.size(width = 200.dp, height = 100.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = AlreTraTheme.colorScheme.secondary,
                contentColor = AlreTraTheme.colorScheme.onSecondary
            ),
            contentPadding = PaddingValues(horizontal = 32.dp, vertical = 16.dp),
            icon = null,
            loading = isLoading,
            onClick = { isLoading = !isLoading }
        )

        // Full width enabled button with custom padding
        PrimaryButton(
            text = "Buy now",
            modifier = Modifier.fillMaxWidth(),
            enabled = true,
            contentPadding = PaddingValues(horizontal = 32.dp, vertical = 16.dp),
            icon = null,
            loading = false,
            onClick = { isLoading = !isLoading }
        )
    }
}
