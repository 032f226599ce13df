/*
 * Builds a raw java.util.function.Function whose behaviour is chosen once by an int selector and
 * then fixed. apply forwards its single argument to a static helper on one of the in-store order
 * request classes and returns that helper's result unchanged. Because the type is raw, apply takes
 * and returns Object, and nothing here checks the argument's type before passing it on.
 */
package com.fenravik.api.client;

import java.util.function.Function;

/** Dispatches to one of the in-store order request functions selected by {@code kind}. */
public final class OrderRequestFunction implements Function {
    /**
     * Set once in the constructor. Cases 0 to 28 each name a helper, while any other int goes to
     * the default branch.
     */
    public final int kind;

    public OrderRequestFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        // Cases are grouped by request class: 0 to 3 use OrdersByIDDelete, 4 and 5 OrdersByIDGet,
        // 6 and 7 OrdersByIDPost, 8 and 9 OrdersByIDPostString, 10 to 21 OrdersGet, 22 and 23
        // OrdersHead, and 24 onward OrdersOrderNumberByOrderNumberDelete. Changing a number moves
        // a caller to a different helper without any compile error.
        switch (this.kind) {
            case 0:
                return ByProjectKeyInStoreKeyByStoreKeyOrdersByIDDelete.c2(obj);
            case 1:
                return ByProjectKeyInStoreKeyByStoreKeyOrdersByIDDelete.y2(obj);
            case 2:
                return ByProjectKeyInStoreKeyByStoreKeyOrdersByIDDelete.G2(obj);
            case 3:
                return ByProjectKeyInStoreKeyByStoreKeyOrdersByIDDelete.e2(obj);
            case 4:
                return ByProjectKeyInStoreKeyByStoreKeyOrdersByIDGet.e2(obj);
            case 5:
                return ByProjectKeyInStoreKeyByStoreKeyOrdersByIDGet.c2(obj);
            case 6:
                return ByProjectKeyInStoreKeyByStoreKeyOrdersByIDPost.e2(obj);
            case 7:
                return ByProjectKeyInStoreKeyByStoreKeyOrdersByIDPost.c2(obj);
            case 8:
                return ByProjectKeyInStoreKeyByStoreKeyOrdersByIDPostString.c2(obj);
            case 9:
                return ByProjectKeyInStoreKeyByStoreKeyOrdersByIDPostString.e2(obj);
            case 10:
                // The twelve cases from 10 to 21 all target the OrdersGet class, each with a
                // different helper, so the index is the only thing that tells them apart.
                return ByProjectKeyInStoreKeyByStoreKeyOrdersGet.V2(obj);
            case 11:
                return ByProjectKeyInStoreKeyByStoreKeyOrdersGet.y2(obj);
            case 12:
                return ByProjectKeyInStoreKeyByStoreKeyOrdersGet.a3(obj);
            case 13:
                return ByProjectKeyInStoreKeyByStoreKeyOrdersGet.f3(obj);
            case 14:
                return ByProjectKeyInStoreKeyByStoreKeyOrdersGet.G2(obj);
            case 15:
                return ByProjectKeyInStoreKeyByStoreKeyOrdersGet.h3(obj);
            case 16:
                return ByProjectKeyInStoreKeyByStoreKeyOrdersGet.i3(obj);
            case 17:
                return ByProjectKeyInStoreKeyByStoreKeyOrdersGet.T2(obj);
            case 18:
                return ByProjectKeyInStoreKeyByStoreKeyOrdersGet.c2(obj);
            case 19:
                return ByProjectKeyInStoreKeyByStoreKeyOrdersGet.j2(obj);
            case 20:
                return ByProjectKeyInStoreKeyByStoreKeyOrdersGet.U2(obj);
            case 21:
                return ByProjectKeyInStoreKeyByStoreKeyOrdersGet.e2(obj);
            case 22:
                return ByProjectKeyInStoreKeyByStoreKeyOrdersHead.e2(obj);
            case 23:
                return ByProjectKeyInStoreKeyByStoreKeyOrdersHead.c2(obj);
            case 24:
                return ByProjectKeyInStoreKeyByStoreKeyOrdersOrderNumberByOrderNumberDelete.e2(obj);
            case 25:
                return ByProjectKeyInStoreKeyByStoreKeyOrdersOrderNumberByOrderNumberDelete.c2(obj);
            case 26:
                return ByProjectKeyInStoreKeyByStoreKeyOrdersOrderNumberByOrderNumberDelete.G2(obj);
            case 27:
                return ByProjectKeyInStoreKeyByStoreKeyOrdersOrderNumberByOrderNumberDelete.y2(obj);
            case 28:
                return ByProjectKeyInStoreKeyByStoreKeyOrdersOrderNumberByOrderNumberDelete.j2(obj);
            // Covers 29 and every value outside 0 to 28, so an unexpected selector still resolves
            // to the order-number delete class.
            default:
                return ByProjectKeyInStoreKeyByStoreKeyOrdersOrderNumberByOrderNumberDelete.f2(obj);
        }
    }
}
