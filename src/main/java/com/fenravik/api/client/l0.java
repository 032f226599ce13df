/*
 * Maps an argument to a result through one of thirty static methods on the in-store customer
 * request classes, picked by an int held for the object's lifetime. The customer-by-ID delete
 * class is shared with k0: its selectors 26 to 29 reach four methods of that class, and selectors
 * 0 and 1 here reach G2 and e2. apply adds nothing beyond the dispatch.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class l0 implements Function {
    // Selects which request function this instance applies
    public final int a;

    /**
     * Any int is stored as is, and an unlisted value quietly selects the default call.
     */
    public l0(final int selector) {
        this.a = selector;
    }

    @Override
    public final Object apply(final Object property) {
        // Listed selectors run one call each. For instance, 10 through 21 cover twelve methods of
        // the in-store customer query class, and 29 or any other unlisted value runs the default.
        return switch (a) {
            case 0 -> ByProjectKeyInStoreKeyByStoreKeyCustomersByIDDelete.G2(property);
            case 1 -> ByProjectKeyInStoreKeyByStoreKeyCustomersByIDDelete.e2(property);
            case 2 -> ByProjectKeyInStoreKeyByStoreKeyCustomersByIDGet.e2(property);
            case 3 -> ByProjectKeyInStoreKeyByStoreKeyCustomersByIDGet.c2(property);
            case 4 -> ByProjectKeyInStoreKeyByStoreKeyCustomersByIDPost.f2(property);
            case 5 -> ByProjectKeyInStoreKeyByStoreKeyCustomersByIDPost.c2(property);
            case 6 -> ByProjectKeyInStoreKeyByStoreKeyCustomersByIDPostString.e2(property);
            case 7 -> ByProjectKeyInStoreKeyByStoreKeyCustomersByIDPostString.c2(property);
            case 8 -> ByProjectKeyInStoreKeyByStoreKeyCustomersEmailTokenByEmailTokenGet.c2(property);
            case 9 -> ByProjectKeyInStoreKeyByStoreKeyCustomersEmailTokenByEmailTokenGet.e2(property);
            case 10 -> ByProjectKeyInStoreKeyByStoreKeyCustomersGet.h3(property);
            case 11 -> ByProjectKeyInStoreKeyByStoreKeyCustomersGet.j2(property);
            case 12 -> ByProjectKeyInStoreKeyByStoreKeyCustomersGet.a3(property);
            case 13 -> ByProjectKeyInStoreKeyByStoreKeyCustomersGet.f3(property);
            case 14 -> ByProjectKeyInStoreKeyByStoreKeyCustomersGet.i3(property);
            case 15 -> ByProjectKeyInStoreKeyByStoreKeyCustomersGet.G2(property);
            case 16 -> ByProjectKeyInStoreKeyByStoreKeyCustomersGet.V2(property);
            case 17 -> ByProjectKeyInStoreKeyByStoreKeyCustomersGet.U2(property);
            case 18 -> ByProjectKeyInStoreKeyByStoreKeyCustomersGet.e2(property);
            case 19 -> ByProjectKeyInStoreKeyByStoreKeyCustomersGet.y2(property);
            case 20 -> ByProjectKeyInStoreKeyByStoreKeyCustomersGet.c2(property);
            case 21 -> ByProjectKeyInStoreKeyByStoreKeyCustomersGet.T2(property);
            case 22 -> ByProjectKeyInStoreKeyByStoreKeyCustomersHead.c2(property);
            case 23 -> ByProjectKeyInStoreKeyByStoreKeyCustomersHead.e2(property);
            case 24 -> ByProjectKeyInStoreKeyByStoreKeyCustomersKeyByKeyDelete.j2(property);
            case 25 -> ByProjectKeyInStoreKeyByStoreKeyCustomersKeyByKeyDelete.y2(property);
            case 26 -> ByProjectKeyInStoreKeyByStoreKeyCustomersKeyByKeyDelete.G2(property);
            case 27 -> ByProjectKeyInStoreKeyByStoreKeyCustomersKeyByKeyDelete.c2(property);
            case 28 -> ByProjectKeyInStoreKeyByStoreKeyCustomersKeyByKeyDelete.e2(property);
            // Default: runs for 29 and for every selector outside 0 to 28.
            default -> ByProjectKeyInStoreKeyByStoreKeyCustomersKeyByKeyDelete.f2(property);
        };
    }
}
