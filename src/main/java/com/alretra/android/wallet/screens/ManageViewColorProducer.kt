/*
 * Returns ActionTextColor through ColorProducer so callers can read the theme color lazily.
 */
package com.alretra.android.wallet.screens

import androidx.compose.ui.graphics.ColorProducer
import com.alretra.android.core.ui.theme.ActionTextColor

internal object ManageViewColorProducer : ColorProducer {
    override fun invoke() = ActionTextColor
}
