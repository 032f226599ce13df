package com.alretra.android.wallet.screens.scanner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.alretra.kmp.wallet.add.presentation.model.AddPassOrTicketState

object ComposableSingletonsBottomSheetPassIdLookupSheetKt {
	/**
	 * Ignores every edit, so the preview's text field always shows the empty string passed in
	 * below.
	 */
	fun onValueChanged(it: String) {
	}

	fun noOpDismiss() {
	}

	fun noOpClick() {
	}

	// Preview content showing the lookup bottom sheet with an initial state and no-op callbacks.
	val content: @Composable () -> Unit = {
		val state = AddPassOrTicketState.empty()
		BottomSheetPassIdLookupBottomSheetContent(
			state,
			"",
			remember { ::noOpDismiss },
			remember { ::noOpClick },
			remember { ::onValueChanged },
		)
	}
}
