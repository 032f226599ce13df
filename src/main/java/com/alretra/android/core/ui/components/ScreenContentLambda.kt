/*
 * Bundles up to four captured values and a boolean into one untyped three-argument content lambda.
 * On each invoke it casts them back to their real types and forwards them to one of six screen or
 * list bodies, followed by the scope, Composer and Int it receives. The typed secondary
 * constructors fix both the kind and the slot each value lands in, so the casts in invoke match.
 * Only the ViewState constructor leaves the kind to its caller.
 */
package com.alretra.android.core.ui.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import com.alretra.android.events.screens.EventDetailsBody
import com.alretra.android.events.screens.ShowsDetailsBody
import com.alretra.android.explore.components.rideCardContent
import com.alretra.android.wallet.core.TicketAddonCategory
import com.alretra.android.wallet.screens.addonsListItem
import com.alretra.android.wallet.screens.passPerksListItem
import com.alretra.kmp.core.domain.wallet.model.Perks
import com.alretra.kmp.core.domain.wallet.model.TicketAddon
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.events.presentation.eventDetails.model.EventDetailsState
import com.alretra.kmp.presentation.model.PoiModel
import com.alretra.kmp.presentation.model.PoiUiModel
import com.alretra.kmp.presentation.model.PoiWaitTimeUiModel
import com.alretra.kmp.shows.presentation.showdetail.model.ShowDetailsState
import kotlin.jvm.internal.Ref

/**
 * Shared content lambda; [kind] selects which screen body the captured arguments are forwarded to.
 */
class ScreenContentLambda private constructor(
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
    val enabled: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Kind 5 has no branch of its own and is served by the else case, which forwards to
     * addonsListItem with the Function0 cast to () -> Unit last.
     */
    constructor(
        firstArg: TicketAddonCategory,
        secondArg: Ref.LongRef,
        thirdArg: TicketAddon,
        enabled: Boolean,
        fourthArg: Function0<*>,
    ) : this(5, firstArg, secondArg, thirdArg, fourthArg, enabled)

    /**
     * Kind 4: enabled is stored apart from the four slots, so the Function3 goes to secondArg, the
     * Function0 to thirdArg and the Function1 to fourthArg, matching the casts in the kind 4
     * branch.
     */
    constructor(
        firstArg: Perks,
        secondArg: Function3<*, *, *, *>,
        enabled: Boolean,
        thirdArg: Function0<*>,
        fourthArg: Function1<*, *>,
    ) : this(4, firstArg, secondArg, thirdArg, fourthArg, enabled)

    /**
     * Kind should be 1 or 2, with the state an EventDetailsState or ShowDetailsState to match. For
     * example, kind 1 with a ShowDetailsState fails the cast when invoked, and a kind outside 0 to
     * 4 falls to the addon branch and fails there.
     */
    constructor(
        state: ViewState,
        function: Function0<*>,
        function1: Function1<*, *>,
        function2: Function1<*, *>,
        enabled: Boolean,
        kind: Int,
    ) : this(kind, state, function, function1, function2, enabled)

    /**
     * Kind 3: the wait-time model may be null and is passed on as nullable.
     */
    constructor(
        firstArg: PoiUiModel,
        enabled: Boolean,
        secondArg: PoiModel,
        thirdArg: Function1<*, *>,
        fourthArg: PoiWaitTimeUiModel?,
    ) : this(3, firstArg, secondArg, thirdArg, fourthArg, enabled)

    /**
     * Kind 0: thirdArg is nullable and is forwarded to primaryButtonRowContent as Int?.
     */
    constructor(
        enabled: Boolean,
        firstArg: String,
        secondArg: TextStyle,
        thirdArg: Int?,
        fourthArg: ButtonColors,
    ) : this(0, firstArg, secondArg, thirdArg, fourthArg, enabled)

    /**
     * p1 is the receiver scope of the host layout, which is RowScope, BoxScope or ColumnScope
     * depending on kind. p2 and p3 pass through unchanged as the Composer and Int, and the result
     * is whatever the chosen body returns.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> primaryButtonRowContent(
                enabled,
                firstArg as String,
                secondArg as TextStyle,
                thirdArg as Int?,
                fourthArg as ButtonColors,
                p1 as RowScope,
                p2 as Composer,
                p3 as Int,
            )

            1 -> EventDetailsBody(
                firstArg as EventDetailsState,
                secondArg as () -> Unit,
                thirdArg as (PoiModel) -> Unit,
                fourthArg as (String) -> Unit,
                enabled,
                p1 as BoxScope,
                p2 as Composer,
                p3 as Int,
            )

            2 -> ShowsDetailsBody(
                firstArg as ShowDetailsState,
                secondArg as () -> Unit,
                thirdArg as (PoiModel) -> Unit,
                fourthArg as (String) -> Unit,
                enabled,
                p1 as BoxScope,
                p2 as Composer,
                p3 as Int,
            )

            3 -> rideCardContent(
                firstArg as PoiUiModel,
                enabled,
                secondArg as PoiModel,
                thirdArg as (PoiModel) -> Unit,
                fourthArg as PoiWaitTimeUiModel?,
                p1 as ColumnScope,
                p2 as Composer,
                p3 as Int,
            )

            4 -> passPerksListItem(
                firstArg as Perks,
                secondArg as (Perks, Boolean, Boolean) -> Unit,
                enabled,
                thirdArg as () -> Unit,
                fourthArg as (Perks) -> Unit,
                p1 as ColumnScope,
                p2 as Composer,
                p3 as Int,
            )

            else -> addonsListItem(
                firstArg as TicketAddonCategory,
                secondArg as Ref.LongRef,
                thirdArg as TicketAddon,
                enabled,
                fourthArg as () -> Unit,
                p1 as ColumnScope,
                p2 as Composer,
                p3 as Int,
            )
        }
    }
}
