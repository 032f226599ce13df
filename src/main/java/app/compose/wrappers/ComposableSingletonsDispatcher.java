/*
 * Wraps two shared composable functions in the Kotlin Function3 interface, so one class can stand
 * for either; the integer given to the constructor decides which one every later invoke call
 * forwards to.
 */
package app.compose.wrappers;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import com.alretra.android.core.ui.components.ComposableSingletons$ScreenKt;
import com.alretra.android.landing.component.ComposableSingletons$AppUpdateDialogKt;

import kotlin.jvm.functions.Function3;

// Picks one of the composable lambdas by index.
public final class ComposableSingletonsDispatcher implements Function3 {
    public final int selector;

    public ComposableSingletonsDispatcher(int selector) {
        this.selector = selector;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composer, Object changed) {
        // Each branch casts the raw arguments to the types its target expects, so a wrong scope
        // type throws ClassCastException; selector 0 needs a RowScope, and every other value,
        // negatives included, needs a BoxScope.
        switch (this.selector) {
            case 0:
                return ComposableSingletons$AppUpdateDialogKt.b((RowScope) scope, (Composer) composer, (Integer) changed);
            default:
                return ComposableSingletons$ScreenKt.a((BoxScope) scope, (Composer) composer, (Integer) changed);
        }
    }
}
