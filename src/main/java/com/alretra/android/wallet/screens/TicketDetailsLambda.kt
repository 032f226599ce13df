/*
 * Uses one single-argument function class for four ticket details callbacks, and the variant
 * decides what the three untyped fields and the argument mean. Variants 1 and 2 fill a lazy list
 * scope passed as the argument. Variants 0 and 3 react to a selection by updating state and then
 * calling the callback. Every branch casts its fields, so the field order a caller supplies must
 * match the branch it selects.
 */
package com.alretra.android.wallet.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import com.alretra.android.wallet.component.DropDownItem
import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsState

/**
 * Ticket details callback. Depending on [variant] it handles an owner drop-down selection,
 * fills the ticket details column, fills the rewards row, or handles a chip selection.
 */
class TicketDetailsLambda(
    private val first: Any?,
    private val second: Any?,
    private val callback: (Any?) -> Unit,
    private val third: Any?,
    private val variant: Int,
) : Function1<Any?, Unit> {

    /**
     * Builds variant 1, and the details state goes into the third field, not the second.
     */
    constructor(
        tickets: List<*>,
        pagerState: PagerState,
        ticketDetailState: TicketDetailsState,
        callback: (Any?) -> Unit,
    ) : this(tickets, pagerState, callback, ticketDetailState, 1)

    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                val state = first as MutableState<Any?>
                val options = second as ArrayList<*>
                val ticketDetailState = third as TicketDetailsState
                val indexSelected = value as Int
                // Example: choosing index 2 stores the pair of 2 and the third option's value,
                // then reports the id of the third filtered owner. So options and filteredOwners
                // must line up by index.
                state.value = Pair(indexSelected, (options[indexSelected] as DropDownItem).value)
                callback(ticketDetailState.filteredOwners[indexSelected].id)
            }
            1 -> {
                val tickets = first as List<*>
                val pagerState = second as PagerState
                val ticketDetailState = third as TicketDetailsState
                val scope = value as LazyListScope
                // Adds two items: the ticket pager first, then the details content for the current
                // state.
                scope.item(
                    content = composableLambdaInstance(
                        -2044343046,
                        true,
                        TicketPagerItemContent(tickets, pagerState, ticketDetailState, callback),
                    ),
                )
                scope.item(
                    content = composableLambdaInstance(
                        -697946255,
                        true,
                        TicketDetailsItemContent(1, callback, ticketDetailState),
                    ),
                )
            }
            2 -> {
                val rewards = first as List<*>
                val columnScope = second as ColumnScope
                val ticket = third as Ticket
                val scope = value as LazyListScope
                // Adds one list item per reward, and each item's content gets the reward list, the
                // column scope, the ticket and the callback.
                scope.items(
                    rewards.size,
                    null,
                    `PassPerksTabKt$RewardsScreen$lambda$0$0$0$1$0$$inlined$items$default$3`(
                        `PassPerksTabKt$RewardsScreen$lambda$0$0$0$1$0$$inlined$items$default$1`.a,
                        rewards,
                    ),
                    composableLambdaInstance(
                        802480018,
                        true,
                        `PassPerksTabKt$RewardsScreen$lambda$0$0$0$1$0$$inlined$items$default$4`(
                            rewards,
                            columnScope,
                            callback,
                            ticket,
                        ),
                    ),
                )
            }
            else -> {
                val selectedIndex = first as MutableIntState
                val labels = second as List<*>
                val values = third as List<*>
                val selectedChip = value as String
                // Example: with labels A and B and chip B, the index becomes 1 and values[1] goes
                // to the callback, so labels and values must share the same order.
                selectedIndex.intValue = labels.indexOf(selectedChip)
                callback(values[labels.indexOf(selectedChip)])
            }
        }
    }
}
