/*
 * Routes its argument to one of thirty static methods on the ByProjectKeyCustomerGroups and
 * ByProjectKeyCustomers classes and returns whatever that method returns. The method is picked by
 * a final index set in the constructor, so each instance always calls the same one.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class c0 implements Function {
    /**
     * The index that apply's switch tests on every call.
     */
    public final int a;

    /**
     * Negative or large values are stored as given and reach the default case.
     */
    public c0(int index) {
        this.a = index;
    }

    @Override
    public final Object apply(Object r) {
        // Cases 0 and 1 call ByProjectKeyCustomerGroupsKeyByKeyDelete methods whose c2 and e2
        // siblings sit at b0_2 index 28 and its default; from case 12 onward the targets are the
        // ByProjectKeyCustomers classes.
        switch (a) {
            case 0:
                return ByProjectKeyCustomerGroupsKeyByKeyDelete.f2(r);
            case 1:
                return ByProjectKeyCustomerGroupsKeyByKeyDelete.j2(r);
            case 2:
                return ByProjectKeyCustomerGroupsKeyByKeyGet.e2(r);
            case 3:
                return ByProjectKeyCustomerGroupsKeyByKeyGet.c2(r);
            case 4:
                return ByProjectKeyCustomerGroupsKeyByKeyPost.e2(r);
            case 5:
                return ByProjectKeyCustomerGroupsKeyByKeyPost.c2(r);
            case 6:
                return ByProjectKeyCustomerGroupsKeyByKeyPostString.c2(r);
            case 7:
                return ByProjectKeyCustomerGroupsKeyByKeyPostString.e2(r);
            case 8:
                return ByProjectKeyCustomerGroupsPost.f2(r);
            case 9:
                return ByProjectKeyCustomerGroupsPost.e2(r);
            case 10:
                return ByProjectKeyCustomerGroupsPostString.c2(r);
            case 11:
                return ByProjectKeyCustomerGroupsPostString.e2(r);
            // Indices 12 to 17 call six different methods of ByProjectKeyCustomersByIDDelete; new
            // c0(15).apply(x) returns ByProjectKeyCustomersByIDDelete.y2(x).
            case 12:
                return ByProjectKeyCustomersByIDDelete.f2(r);
            case 13:
                return ByProjectKeyCustomersByIDDelete.G2(r);
            case 14:
                return ByProjectKeyCustomersByIDDelete.c2(r);
            case 15:
                return ByProjectKeyCustomersByIDDelete.y2(r);
            case 16:
                return ByProjectKeyCustomersByIDDelete.j2(r);
            case 17:
                return ByProjectKeyCustomersByIDDelete.e2(r);
            case 18:
                return ByProjectKeyCustomersByIDGet.c2(r);
            case 19:
                return ByProjectKeyCustomersByIDGet.e2(r);
            case 20:
                return ByProjectKeyCustomersByIDPost.f2(r);
            case 21:
                return ByProjectKeyCustomersByIDPost.e2(r);
            case 22:
                return ByProjectKeyCustomersByIDPostString.c2(r);
            case 23:
                return ByProjectKeyCustomersByIDPostString.e2(r);
            case 24:
                return ByProjectKeyCustomersEmailTokenByEmailTokenGet.c2(r);
            case 25:
                return ByProjectKeyCustomersEmailTokenByEmailTokenGet.e2(r);
            case 26:
                return ByProjectKeyCustomersGet.e2(r);
            case 27:
                return ByProjectKeyCustomersGet.y2(r);
            case 28:
                return ByProjectKeyCustomersGet.G2(r);
            // Taken for 29 and every value outside 0 to 28, without raising an error.
            default:
                return ByProjectKeyCustomersGet.f2(r);
        }
    }
}
