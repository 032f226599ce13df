/*
 * Picks one of three static consumers by a fixed integer index and feeds each accepted value to it
 * after a cast.
 */
package com.fenravik.api.client;

import io.zalsavan.rmf.base.client.MDCContext;

import java.util.function.Consumer;

public final class q3_2 implements Consumer {
    public final int a;

    public q3_2(int operationIndex) {
        this.a = operationIndex;
    }

    /**
     * Index 0 casts to Void, so only null gets through without a ClassCastException. Other indexes
     * need an MDCContext.
     */
    @Override
    public final void accept(Object o) {
        // The index selects the consumer; any index past 1 falls to the last one.
        switch (a) {
            case 0:
                QueryAll.b((Void) o);
                break;
            case 1:
                ConcurrentModificationMiddlewareImpl.g((MDCContext) o);
                break;
            default:
                ConcurrentModificationMiddlewareImpl.e((MDCContext) o);
                break;
        }
    }
}
