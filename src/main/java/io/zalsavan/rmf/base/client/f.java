/*
 * Supplies a value by handing the stored AutoCloseableService to one of two static
 * AutoCloseableService methods, picked by the variant fixed at construction: 0 picks E1 and every
 * other value picks M1.
 */
package io.zalsavan.rmf.base.client;

import java.util.function.Supplier;

public final class f implements Supplier {
    public final AutoCloseableService b;
    // selects the call that get() delegates to
    public final int a;

    public f(final AutoCloseableService service, final int variant) {
        this.a = variant;
        this.b = service;
    }

    @Override
    public final Object get() {
        switch (this.a) {
            case 0:
                return AutoCloseableService.E1(this.b);

            default:
                return AutoCloseableService.M1(this.b);
        }
    }
}
