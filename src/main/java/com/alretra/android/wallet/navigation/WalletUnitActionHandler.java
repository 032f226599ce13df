/*
 * Wraps another no-argument action and holds only that action and a selector. Selectors 0, 1 and 2
 * hand the action to invokeActivatePassBack, invokeQrScannerBack and invokePassDetailBack and
 * return whatever those return. Every other selector, 3 through 28 and the default, runs the
 * action once and returns Unit, discarding the action's own result. Changing one of those
 * identical cases therefore changes only that selector's behaviour.
 */
package com.alretra.android.wallet.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WalletUnitActionHandler implements Function0 {

    /**
     * The action is stored without a null check. A null action throws NullPointerException at
     * invoke for selectors 3 and up, while selectors 0 to 2 pass it on as it is.
     */
    public WalletUnitActionHandler(int paramSelector, Function0 paramAction) {
        this.selector = paramSelector;
        this.action = paramAction;
    }

    // Chooses which of the shared lambda bodies this instance runs.
    public final int selector;
    public final Function0 action;

    @Override
    public final Object invoke() {
        Object result;
        {
            // Cases 3 through 28 and the default do the same work; within that range the selector
            // only tells instances apart.
            switch (this.selector) {
                case 0:
                    // The result here is whatever invokeActivatePassBack returns, which need not
                    // be Unit.
                    result = WalletDestinationKt.invokeActivatePassBack(action);
                    break;
                case 1:
                    result = WalletDestinationKt.invokeQrScannerBack(action);
                    break;
                case 2:
                    result = WalletDestinationKt.invokePassDetailBack(action);
                    break;
                case 3:
                    // The action's own return value is dropped, so callers get Unit from this
                    // branch whatever the action returns.
                    action.invoke();
                    result = Unit.INSTANCE;
                    break;
                case 4:
                    action.invoke();
                    result = Unit.INSTANCE;
                    break;
                case 5:
                    action.invoke();
                    result = Unit.INSTANCE;
                    break;
                case 6:
                    action.invoke();
                    result = Unit.INSTANCE;
                    break;
                case 7:
                    action.invoke();
                    result = Unit.INSTANCE;
                    break;
                case 8:
                    action.invoke();
                    result = Unit.INSTANCE;
                    break;
                case 9:
                    action.invoke();
                    result = Unit.INSTANCE;
                    break;
                case 10:
                    action.invoke();
                    result = Unit.INSTANCE;
                    break;
                case 11:
                    action.invoke();
                    result = Unit.INSTANCE;
                    break;
                case 12:
                    action.invoke();
                    result = Unit.INSTANCE;
                    break;
                case 13:
                    action.invoke();
                    result = Unit.INSTANCE;
                    break;
                case 14:
                    action.invoke();
                    result = Unit.INSTANCE;
                    break;
                case 15:
                    action.invoke();
                    result = Unit.INSTANCE;
                    break;
                case 16:
                    action.invoke();
                    result = Unit.INSTANCE;
                    break;
                case 17:
                    action.invoke();
                    result = Unit.INSTANCE;
                    break;
                case 18:
                    action.invoke();
                    result = Unit.INSTANCE;
                    break;
                case 19:
                    action.invoke();
                    result = Unit.INSTANCE;
                    break;
                case 20:
                    action.invoke();
                    result = Unit.INSTANCE;
                    break;
                case 21:
                    action.invoke();
                    result = Unit.INSTANCE;
                    break;
                case 22:
                    action.invoke();
                    result = Unit.INSTANCE;
                    break;
                case 23:
                    action.invoke();
                    result = Unit.INSTANCE;
                    break;
                case 24:
                    action.invoke();
                    result = Unit.INSTANCE;
                    break;
                case 25:
                    action.invoke();
                    result = Unit.INSTANCE;
                    break;
                case 26:
                    action.invoke();
                    result = Unit.INSTANCE;
                    break;
                case 27:
                    action.invoke();
                    result = Unit.INSTANCE;
                    break;
                case 28:
                    action.invoke();
                    result = Unit.INSTANCE;
                    break;
                // Selectors above 28 or below 0 also land here and run the action, so an
                // out-of-range selector does not fail.
                default:
                    action.invoke();
                    result = Unit.INSTANCE;
                    break;
            };
        };
        return result;
    };
}
