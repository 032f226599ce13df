/*
 * Maps an int fixed at construction to one static helper on the current-user order and payment
 * request classes, exposing it as a java.util.Function. The index sits in the final field a. Apply
 * switches on it once per call and returns the helper's result for the unchanged argument, keeping
 * no state between calls.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class i1_2 implements Function {

    /**
     * Final, so the helper chosen for an instance never changes over its lifetime.
     */
    public final int a;

    public i1_2(int index) {
        this.a = index;
    }

    // Forwards the argument to the static helper selected by the index given at construction.
    @Override
    public final Object apply(Object it) {
        // Indices 0 to 5 reach order classes and 6 onward payment classes. For example, index 6
        // calls ByProjectKeyMePaymentsByIDDelete.j2 and index 16 calls
        // ByProjectKeyMePaymentsGet.V2; renumbering shifts every index after the change.
        switch (this.a) {
            case 0:
                return ByProjectKeyMeOrdersHead.e2(it);
            case 1:
                return ByProjectKeyMeOrdersHead.c2(it);
            case 2:
                return ByProjectKeyMeOrdersPost.c2(it);
            case 3:
                return ByProjectKeyMeOrdersPost.f2(it);
            case 4:
                return ByProjectKeyMeOrdersPostString.e2(it);
            case 5:
                return ByProjectKeyMeOrdersPostString.c2(it);
            // Helper order varies per class, so j2 comes first here, and ByProjectKeyMePaymentsGet
            // spans 12 consecutive indices, 16 to 27.
            case 6:
                return ByProjectKeyMePaymentsByIDDelete.j2(it);
            case 7:
                return ByProjectKeyMePaymentsByIDDelete.e2(it);
            case 8:
                return ByProjectKeyMePaymentsByIDDelete.f2(it);
            case 9:
                return ByProjectKeyMePaymentsByIDDelete.c2(it);
            case 10:
                return ByProjectKeyMePaymentsByIDGet.e2(it);
            case 11:
                return ByProjectKeyMePaymentsByIDGet.c2(it);
            case 12:
                return ByProjectKeyMePaymentsByIDPost.c2(it);
            case 13:
                return ByProjectKeyMePaymentsByIDPost.f2(it);
            case 14:
                return ByProjectKeyMePaymentsByIDPostString.c2(it);
            case 15:
                return ByProjectKeyMePaymentsByIDPostString.e2(it);
            case 16:
                return ByProjectKeyMePaymentsGet.V2(it);
            case 17:
                return ByProjectKeyMePaymentsGet.h3(it);
            case 18:
                return ByProjectKeyMePaymentsGet.f2(it);
            case 19:
                return ByProjectKeyMePaymentsGet.L2(it);
            case 20:
                return ByProjectKeyMePaymentsGet.f3(it);
            case 21:
                return ByProjectKeyMePaymentsGet.T2(it);
            case 22:
                return ByProjectKeyMePaymentsGet.U2(it);
            case 23:
                return ByProjectKeyMePaymentsGet.i3(it);
            case 24:
                return ByProjectKeyMePaymentsGet.j2(it);
            case 25:
                return ByProjectKeyMePaymentsGet.c2(it);
            case 26:
                return ByProjectKeyMePaymentsGet.G2(it);
            case 27:
                return ByProjectKeyMePaymentsGet.a3(it);
            case 28:
                return ByProjectKeyMePaymentsHead.e2(it);
            // Index 29 and any value no case lists end here, calling
            // ByProjectKeyMePaymentsHead.c2.
            default:
                return ByProjectKeyMePaymentsHead.c2(it);
        }
    }
}
