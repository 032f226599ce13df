/*
 * Turns one input object into one output by passing it to a static method picked by an integer
 * that is fixed when the object is built. The constructor stores that selector, and each apply
 * call switches on it to reach one of thirty calls on the in-store carts request classes and the
 * in-store customer-by-ID delete class. The chosen method's result is returned unchanged. Because
 * Function is used raw, both argument and result are Object, so callers must cast the result
 * themselves.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class k0 implements Function {
    // Selects which request function this instance applies
    public final int a;

    /**
     * Any int is accepted and no range check is made, so a bad selector only shows up later, when
     * apply sends it to the default call.
     */
    public k0(final int selector) {
        this.a = selector;
    }

    @Override
    public final Object apply(final Object property) {
        // Selectors 0 to 28 each pick exactly one listed call, and every other value, such as 29,
        // 30 or -1, runs the default call.
        return switch (a) {
            case 0 -> ByProjectKeyInStoreKeyByStoreKeyCartsGet.j2(property);
            case 1 -> ByProjectKeyInStoreKeyByStoreKeyCartsGet.f2(property);
            case 2 -> ByProjectKeyInStoreKeyByStoreKeyCartsGet.a3(property);
            case 3 -> ByProjectKeyInStoreKeyByStoreKeyCartsGet.y2(property);
            case 4 -> ByProjectKeyInStoreKeyByStoreKeyCartsGet.e2(property);
            case 5 -> ByProjectKeyInStoreKeyByStoreKeyCartsGet.G2(property);
            case 6 -> ByProjectKeyInStoreKeyByStoreKeyCartsGet.i3(property);
            case 7 -> ByProjectKeyInStoreKeyByStoreKeyCartsGet.U2(property);
            case 8 -> ByProjectKeyInStoreKeyByStoreKeyCartsHead.e2(property);
            case 9 -> ByProjectKeyInStoreKeyByStoreKeyCartsHead.c2(property);
            case 10 -> ByProjectKeyInStoreKeyByStoreKeyCartsKeyByKeyDelete.y2(property);
            case 11 -> ByProjectKeyInStoreKeyByStoreKeyCartsKeyByKeyDelete.e2(property);
            case 12 -> ByProjectKeyInStoreKeyByStoreKeyCartsKeyByKeyDelete.G2(property);
            case 13 -> ByProjectKeyInStoreKeyByStoreKeyCartsKeyByKeyDelete.j2(property);
            case 14 -> ByProjectKeyInStoreKeyByStoreKeyCartsKeyByKeyDelete.c2(property);
            case 15 -> ByProjectKeyInStoreKeyByStoreKeyCartsKeyByKeyDelete.f2(property);
            case 16 -> ByProjectKeyInStoreKeyByStoreKeyCartsKeyByKeyGet.e2(property);
            case 17 -> ByProjectKeyInStoreKeyByStoreKeyCartsKeyByKeyGet.c2(property);
            case 18 -> ByProjectKeyInStoreKeyByStoreKeyCartsKeyByKeyPost.c2(property);
            case 19 -> ByProjectKeyInStoreKeyByStoreKeyCartsKeyByKeyPost.f2(property);
            case 20 -> ByProjectKeyInStoreKeyByStoreKeyCartsKeyByKeyPostString.c2(property);
            case 21 -> ByProjectKeyInStoreKeyByStoreKeyCartsKeyByKeyPostString.e2(property);
            case 22 -> ByProjectKeyInStoreKeyByStoreKeyCartsPost.e2(property);
            case 23 -> ByProjectKeyInStoreKeyByStoreKeyCartsPost.f2(property);
            case 24 -> ByProjectKeyInStoreKeyByStoreKeyCartsPostString.c2(property);
            case 25 -> ByProjectKeyInStoreKeyByStoreKeyCartsPostString.e2(property);
            // The customer-by-ID delete calls continue in l0, whose selectors 0 and 1 reach the G2
            // and e2 methods of the same class.
            case 26 -> ByProjectKeyInStoreKeyByStoreKeyCustomersByIDDelete.j2(property);
            case 27 -> ByProjectKeyInStoreKeyByStoreKeyCustomersByIDDelete.y2(property);
            case 28 -> ByProjectKeyInStoreKeyByStoreKeyCustomersByIDDelete.f2(property);
            // Reached for 29 and for every out-of-range selector, so apply never throws for an
            // unknown selector.
            default -> ByProjectKeyInStoreKeyByStoreKeyCustomersByIDDelete.c2(property);
        };
    }
}
