package com.alretra.android.wallet.screens.scanner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Kept as top-level no-op functions so the preview can pass stable references that never change
 * anything.
 */
object ComposableSingletonsBottomSheetPassIdLookupPopUpFailureKt {
	fun noOpDismiss() {
	}

	fun noOpClick() {
	}

	// Preview content showing the failure bottom sheet with no-op callbacks.
	val content: @Composable () -> Unit = {
		BottomSheetPassIdLookupPopUpBottomSheetFailure(
			remember { ::noOpDismiss },
			remember { ::noOpClick },
		)
	}
}
