/*
 * Hands out ActionTextColor as a ColorProducer, evaluated whenever a caller invokes it.
 */
package com.alretra.android.wallet.screens

import androidx.compose.ui.graphics.ColorProducer
import com.alretra.android.core.ui.theme.ActionTextColor

internal object PassAddonsColorProducer : ColorProducer {
    override fun invoke() = ActionTextColor
}
