package com.alretra.android.wallet.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import com.alretra.kmp.wallet.pay.presentation.model.WalletPayState

/**
 * Pay tab callback. Depending on [variant] it forwards a picked value and then dismisses,
 * fills the cards list, or keeps only digits of the typed value (letters and digits when the
 * country code is "CA") before forwarding it.
 */
class PayTabLambda(
    private val onValueChange: (Any?) -> Unit,
    private val variant: Int,
    private val target: Any?,
) : Function1<Any?, Unit> {

    /**
     * Selects variant 0 and stores onDismiss as target, so the picked value is always forwarded
     * before the dismissal runs.
     */
    constructor(onDismiss: () -> Unit, onValueChange: (Any?) -> Unit) : this(onValueChange, 0, onDismiss)

    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                val onDismiss = target as Function0<*>
                // The value must be a Long. Otherwise the cast throws before either callback runs,
                // and the sheet stays open.
                onValueChange(value as Long)
                onDismiss()
            }
            1 -> {
                val cards = target as List<*>
                val scope = value as LazyListScope
                scope.items(
                    cards.size,
                    null,
                    `PayTabKt$CardsUI$lambda$0$0$$inlined$items$default$3`(
                        `PayTabKt$CardsUI$lambda$0$0$$inlined$items$default$1`.a,
                        cards,
                    ),
                    composableLambdaInstance(
                        802480018,
                        true,
                        `PayTabKt$CardsUI$lambda$0$0$$inlined$items$default$4`(cards, onValueChange),
                    ),
                )
                // This trailing item is added after all card rows, so it renders last even when
                // cards is empty.
                scope.item(content = `ComposableSingletons$PayTabKt`.d)
            }
            else -> {
                val state = target as WalletPayState
                val raw = value as String
                val isCanada = state.selectedCountry.code == "CA"
                // For example, "A1B-2C3" becomes "A1B2C3" for CA and "123" for any other country.
                // Both checks are Unicode-aware, so non-ASCII digits are kept too.
                onValueChange(raw.filter { if (isCanada) it.isLetterOrDigit() else it.isDigit() })
            }
        }
    }
}
