/*
 * Holds the arguments of one TicketImage_osbwsH8 call so Compose can rerun it with a new Composer;
 * invoke replays every stored value in the declared order and returns Unit.
 */
package app.wallet.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.android.wallet.component.UserProfileKt;
import com.alretra.kmp.core.domain.wallet.model.Ticket;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TicketImageContent implements Function2 {
    public final Ticket $ticket;
    public final Function1 $onClick;
    public final Function1 $onLongClick;
    public final float $width;
    public final String $imageUrl;
    public final boolean $enabled;
    public final int $$changed;
    public final int $$changed1;

    /**
     * Arguments are taken in the same order invoke passes them on, with the two change-flag ints
     * last.
     */
    public TicketImageContent(
            Ticket ticket,
            String imageUrl,
            float width,
            boolean enabled,
            Function1 onClick,
            Function1 onLongClick,
            int changed,
            int changed1) {
        this.$ticket = ticket;
        this.$imageUrl = imageUrl;
        this.$width = width;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Only $$changed gets its lowest bit set and goes through updateChangedFlags; $$changed1
        // is passed as stored, and the second argument Compose supplies is ignored.
        UserProfileKt.TicketImage_osbwsH8(this.$ticket, this.$imageUrl, this.$width, this.$enabled, this.$onClick, this.$onLongClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$changed1);
        return Unit.INSTANCE;
    }
}
