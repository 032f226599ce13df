/*
 * Adapts a stored Function3 into a four-argument function taking a LazyItemScope, an index, a
 * Composer and flags. invoke unboxes the index and flags to int and forwards them, with the
 * Function3, to one of two static calls: the first when a is 0, the second for any other value.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class f implements Function4 {
    public final int a;
    public final Function3 b;

    public f(Function3 content, int selector) {
        this.a = selector;
        this.b = content;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        switch (this.a) {
            case 0:
                return LazyListIntervalContent.f(this.b, (LazyItemScope) scope, ((Integer) index).intValue(), (Composer) composer, ((Integer) changed).intValue());
            default:
                return LazyListScope.b(this.b, (LazyItemScope) scope, ((Integer) index).intValue(), (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
