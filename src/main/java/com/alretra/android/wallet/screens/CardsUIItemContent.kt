/*
 * Renders the card at a lazy-list index with CardItem, passing a click handler that reports that
 * card's token.
 */
package com.alretra.android.wallet.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.alretra.kmp.core.domain.wallet.model.PaymentCard

class CardsUIItemContent(
    val cards: List<PaymentCard>,
    val onCardClick: (token: String) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within cards.
        val card = cards[index]
        CardItem(card, { onCardClick(card.token) })
    }
}
