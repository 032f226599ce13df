package com.alretra.android.wallet.screens.scanner

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.wallet.R

object ComposableSingletonsQRScannerUIKt {
	/**
	 * Colour and text style are read from the current theme on each composition, so changes to
	 * AlreTraTheme or MaterialTheme carry through here.
	 */
	val buttonContent: @Composable RowScope.() -> Unit = {
		Text(
			text = stringResource(R.string.scan_again),
			color = AlreTraTheme.colorScheme.onPrimary,
			style = MaterialTheme.typography.titleMedium,
		)
	}
}
