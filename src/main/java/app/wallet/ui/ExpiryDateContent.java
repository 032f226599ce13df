/*
 * Holds the arguments of one ShowExpiryDate call so Compose can rerun it with a new Composer;
 * invoke replays them and returns Unit.
 */
package app.wallet.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.android.wallet.component.UserProfileKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ExpiryDateContent implements Function2 {
    public final String $expiryDate;
    public final boolean $expired;
    public final boolean $showExpired;
    public final int $$changed;

    /**
     * Parameter order differs from the call order in invoke; the two adjacent booleans share a
     * type, so swapping showExpired and expired still compiles.
     */
    public ExpiryDateContent(String expiryDate, int changed, boolean showExpired, boolean expired) {
        this.$showExpired = showExpired;
        this.$expiryDate = expiryDate;
        this.$expired = expired;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The incoming second argument is unused; the stored flags, with the lowest bit set, pass
        // through updateChangedFlags.
        UserProfileKt.ShowExpiryDate(this.$showExpired, this.$expiryDate, this.$expired, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
