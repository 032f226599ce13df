/*
 * Turns one int selector into a java.util.function.Function that forwards its argument to a static
 * helper on one of the order-number or payment request classes. The selector is fixed at
 * construction, and apply switches on it, so this one class can stand in for thirty different
 * functions. The argument is passed through untouched, and the helper's result is returned as is.
 */
package com.fenravik.api.client;

import java.util.function.Function;

/** Dispatches to one of the order and payment request functions selected by {@code kind}. */
public final class OrderPaymentRequestFunction implements Function {
    /**
     * Fixed per instance. Values 0 to 28 pick a named case, and any other value, negative or
     * large, reaches the default.
     */
    public final int kind;

    /**
     * No range check happens here, so an out-of-range selector is accepted and only shows its
     * effect when apply falls through to the default branch.
     */
    public OrderPaymentRequestFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        // Several request classes appear more than once with different helpers; for example, cases
        // 0 through 3 all call the OrdersOrderNumberByOrderNumberDelete class. The class name
        // alone therefore does not identify a case, only the exact index does, and renumbering
        // silently routes callers to another helper.
        switch (this.kind) {
            case 0:
                return ByProjectKeyOrdersOrderNumberByOrderNumberDelete.f2(obj);
            case 1:
                return ByProjectKeyOrdersOrderNumberByOrderNumberDelete.y2(obj);
            case 2:
                return ByProjectKeyOrdersOrderNumberByOrderNumberDelete.c2(obj);
            case 3:
                return ByProjectKeyOrdersOrderNumberByOrderNumberDelete.G2(obj);
            case 4:
                return ByProjectKeyOrdersOrderNumberByOrderNumberGet.e2(obj);
            case 5:
                return ByProjectKeyOrdersOrderNumberByOrderNumberGet.c2(obj);
            case 6:
                return ByProjectKeyOrdersOrderNumberByOrderNumberPost.e2(obj);
            case 7:
                return ByProjectKeyOrdersOrderNumberByOrderNumberPost.c2(obj);
            case 8:
                return ByProjectKeyOrdersOrderNumberByOrderNumberPostString.c2(obj);
            case 9:
                return ByProjectKeyOrdersOrderNumberByOrderNumberPostString.e2(obj);
            case 10:
                return ByProjectKeyOrdersPost.c2(obj);
            case 11:
                return ByProjectKeyOrdersPost.e2(obj);
            case 12:
                return ByProjectKeyOrdersPostString.e2(obj);
            case 13:
                return ByProjectKeyOrdersPostString.c2(obj);
            case 14:
                return ByProjectKeyPaymentsByIDDelete.y2(obj);
            case 15:
                return ByProjectKeyPaymentsByIDDelete.e2(obj);
            case 16:
                return ByProjectKeyPaymentsByIDDelete.c2(obj);
            case 17:
                return ByProjectKeyPaymentsByIDDelete.G2(obj);
            case 18:
                return ByProjectKeyPaymentsByIDDelete.j2(obj);
            case 19:
                return ByProjectKeyPaymentsByIDDelete.f2(obj);
            case 20:
                return ByProjectKeyPaymentsByIDGet.e2(obj);
            case 21:
                return ByProjectKeyPaymentsByIDGet.c2(obj);
            case 22:
                return ByProjectKeyPaymentsByIDPost.e2(obj);
            case 23:
                return ByProjectKeyPaymentsByIDPost.c2(obj);
            case 24:
                return ByProjectKeyPaymentsByIDPostString.c2(obj);
            case 25:
                return ByProjectKeyPaymentsByIDPostString.e2(obj);
            case 26:
                return ByProjectKeyPaymentsGet.c2(obj);
            case 27:
                return ByProjectKeyPaymentsGet.U2(obj);
            case 28:
                return ByProjectKeyPaymentsGet.e2(obj);
            // Reached by 29 and by every value outside 0 to 28.
            default:
                return ByProjectKeyPaymentsGet.f2(obj);
        }
    }
}
