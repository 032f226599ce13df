/*
 * Maps an integer index, fixed at construction, to one of thirty static methods on order-edit and
 * order request classes. The apply method forwards its argument to that method and returns the
 * result. Indexes 0 to 13 cover order edits, 14 to 27 cover order Get and Head, and the last two
 * cover delete by order number.
 */
package com.fenravik.api.client;

import java.util.function.Function;

/**
 * Raw Function, so both argument and result are Object. Type checks are left to the called method.
 */
public final class q1_2 implements Function {
    /**
     * Selector never validated: values past 28 and below 0 both land on the default branch.
     */
    public final int a;

    public q1_2(int operationIndex) {
        this.a = operationIndex;
    }

    /**
     * No cast or null check happens before the call, so the argument reaches the selected method
     * exactly as given.
     */
    @Override
    public final Object apply(Object o) {
        // The index selects the mapping function; any index past 28 falls to the last one.
        switch (a) {
            case 0:
                return ByProjectKeyOrdersEditsKeyByKeyDelete.e2(o);
            case 1:
                return ByProjectKeyOrdersEditsKeyByKeyDelete.f2(o);
            case 2:
                return ByProjectKeyOrdersEditsKeyByKeyDelete.j2(o);
            case 3:
                return ByProjectKeyOrdersEditsKeyByKeyDelete.c2(o);
            case 4:
                return ByProjectKeyOrdersEditsKeyByKeyGet.c2(o);
            case 5:
                return ByProjectKeyOrdersEditsKeyByKeyGet.e2(o);
            case 6:
                return ByProjectKeyOrdersEditsKeyByKeyPost.f2(o);
            case 7:
                return ByProjectKeyOrdersEditsKeyByKeyPost.e2(o);
            case 8:
                return ByProjectKeyOrdersEditsKeyByKeyPostString.c2(o);
            case 9:
                return ByProjectKeyOrdersEditsKeyByKeyPostString.e2(o);
            case 10:
                return ByProjectKeyOrdersEditsPost.c2(o);
            case 11:
                return ByProjectKeyOrdersEditsPost.e2(o);
            case 12:
                return ByProjectKeyOrdersEditsPostString.c2(o);
            case 13:
                return ByProjectKeyOrdersEditsPostString.e2(o);
            // Twelve consecutive indexes, 14 through 25, all target the orders Get class, each
            // with a different method.
            case 14:
                return ByProjectKeyOrdersGet.a3(o);
            case 15:
                return ByProjectKeyOrdersGet.y2(o);
            case 16:
                return ByProjectKeyOrdersGet.i3(o);
            case 17:
                return ByProjectKeyOrdersGet.G2(o);
            case 18:
                return ByProjectKeyOrdersGet.f3(o);
            case 19:
                return ByProjectKeyOrdersGet.V2(o);
            case 20:
                return ByProjectKeyOrdersGet.f2(o);
            case 21:
                return ByProjectKeyOrdersGet.e2(o);
            case 22:
                return ByProjectKeyOrdersGet.U2(o);
            case 23:
                return ByProjectKeyOrdersGet.T2(o);
            case 24:
                return ByProjectKeyOrdersGet.L2(o);
            case 25:
                return ByProjectKeyOrdersGet.j2(o);
            case 26:
                return ByProjectKeyOrdersHead.c2(o);
            case 27:
                return ByProjectKeyOrdersHead.e2(o);
            case 28:
                return ByProjectKeyOrdersOrderNumberByOrderNumberDelete.e2(o);
            // Reached by index 29 and by any negative index.
            default:
                return ByProjectKeyOrdersOrderNumberByOrderNumberDelete.j2(o);
        }
    }
}
