/*
 * A Function that forwards its argument to one of thirty static methods on the
 * ByProjectKeyCustomObjectsPost, ByProjectKeyCustomerGroupsGet and other ByProjectKey classes
 * below, chosen by an index fixed at construction. Only that index is stored, so a given instance
 * makes the same call every time.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class b0_2 implements Function {
    /**
     * Selector read by apply on every call; final, so the target never changes after construction.
     */
    public final int a;

    /**
     * Any int is accepted without a range check; values outside 0 to 28 are resolved only when
     * apply runs.
     */
    public b0_2(int index) {
        this.a = index;
    }

    @Override
    public final Object apply(Object r) {
        // The argument is passed through as is and the chosen method's result is returned as is;
        // for example, new b0_2(14).apply(x) returns ByProjectKeyCustomerGroupsGet.L2(x).
        switch (a) {
            case 0:
                return ByProjectKeyCustomObjectsPost.f2(r);
            case 1:
                return ByProjectKeyCustomObjectsPost.c2(r);
            case 2:
                return ByProjectKeyCustomObjectsPostString.e2(r);
            case 3:
                return ByProjectKeyCustomObjectsPostString.c2(r);
            case 4:
                return ByProjectKeyCustomerGroupsByIDDelete.e2(r);
            case 5:
                return ByProjectKeyCustomerGroupsByIDDelete.f2(r);
            case 6:
                return ByProjectKeyCustomerGroupsByIDDelete.c2(r);
            case 7:
                return ByProjectKeyCustomerGroupsByIDDelete.j2(r);
            case 8:
                return ByProjectKeyCustomerGroupsByIDGet.e2(r);
            case 9:
                return ByProjectKeyCustomerGroupsByIDGet.c2(r);
            case 10:
                return ByProjectKeyCustomerGroupsByIDPost.f2(r);
            case 11:
                return ByProjectKeyCustomerGroupsByIDPost.e2(r);
            case 12:
                return ByProjectKeyCustomerGroupsByIDPostString.e2(r);
            case 13:
                return ByProjectKeyCustomerGroupsByIDPostString.c2(r);
            case 14:
                return ByProjectKeyCustomerGroupsGet.L2(r);
            case 15:
                return ByProjectKeyCustomerGroupsGet.j2(r);
            case 16:
                return ByProjectKeyCustomerGroupsGet.a3(r);
            case 17:
                return ByProjectKeyCustomerGroupsGet.T2(r);
            case 18:
                return ByProjectKeyCustomerGroupsGet.V2(r);
            case 19:
                return ByProjectKeyCustomerGroupsGet.c2(r);
            case 20:
                return ByProjectKeyCustomerGroupsGet.f3(r);
            case 21:
                return ByProjectKeyCustomerGroupsGet.h3(r);
            case 22:
                return ByProjectKeyCustomerGroupsGet.i3(r);
            case 23:
                return ByProjectKeyCustomerGroupsGet.f2(r);
            case 24:
                return ByProjectKeyCustomerGroupsGet.U2(r);
            case 25:
                return ByProjectKeyCustomerGroupsGet.G2(r);
            case 26:
                return ByProjectKeyCustomerGroupsHead.e2(r);
            case 27:
                return ByProjectKeyCustomerGroupsHead.c2(r);
            case 28:
                return ByProjectKeyCustomerGroupsKeyByKeyDelete.c2(r);
            // Catches 29 and every unlisted value, negatives included;
            // ByProjectKeyCustomerGroupsKeyByKeyDelete.f2 and j2 are reached through c0 indices 0
            // and 1 instead.
            default:
                return ByProjectKeyCustomerGroupsKeyByKeyDelete.e2(r);
        }
    }
}
