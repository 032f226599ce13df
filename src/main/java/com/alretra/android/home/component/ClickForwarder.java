/*
 * Wraps a no-argument callback as a Function0. Invoking the wrapper calls onClick once and returns
 * Unit, discarding whatever onClick returned. The kind given at construction selects a switch
 * branch, but cases 0 through 28 and the default all make the same call. So every kind value,
 * including negative or larger ones, behaves identically.
 */
package com.alretra.android.home.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickForwarder implements Function0 {
    /**
     * Branch selector fixed at construction; no range check is applied to it.
     */
    public final int kind;
    public final Function0 onClick;

    /**
     * Takes kind first and the callback second, the reverse of the restaurant and ride click
     * handlers in this package, which take the callback first and kind last.
     */
    public ClickForwarder(int kind, Function0 onClick) {
        this.kind = kind;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke() {
        // Example: kind 7 and kind 100 both reach this.onClick.invoke() exactly once and return
        // Unit.INSTANCE, the first through case 7 and the second through default.
        switch (this.kind) {
            case 0:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 1:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 2:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 3:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 4:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 5:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 6:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 7:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 8:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 9:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 10:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 11:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 12:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 13:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 14:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 15:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 16:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 17:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 18:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 19:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 20:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 21:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 22:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 23:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 24:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 25:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 26:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 27:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 28:
                this.onClick.invoke();
                return Unit.INSTANCE;
            // Catches every kind outside 0 to 28, negative values included.
            default:
                this.onClick.invoke();
                return Unit.INSTANCE;
        }
    }
}
