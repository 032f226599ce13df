/*
 * Holds two composable row-scoped lambdas, built once and reused, that render the localized
 * confirm and cancel labels as text-button content.
 */
package com.alretra.android.wallet.screens.scanner

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.alretra.android.wallet.R

object ComposableSingletonsBottomSheetPassIdLookupPopUpSheetKt {
	val firstTextButtonContent: @Composable RowScope.() -> Unit = {
		Text(stringResource(R.string.dialog_confirm))
	}

	val secondTextButtonContent: @Composable RowScope.() -> Unit = {
		Text(stringResource(R.string.dialog_cancel))
	}
}
