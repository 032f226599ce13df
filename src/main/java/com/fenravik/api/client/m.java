/*
 * Maps an index fixed at construction onto thirty static one-argument methods of the
 * associate-role request classes, so a single class supplies thirty distinct functions. apply
 * switches on the final index on every call, forwards the input as is and returns whatever the
 * chosen method returns.
 */
package com.fenravik.api.client;

import java.util.function.Function;

// Runs one of several lambda bodies, chosen by index.
public final class m implements Function {
    /**
     * Only 0 to 28 match explicit cases; 29 and every other value, negative or too large, reach
     * the fallback after the switch.
     */
    public final int a;

    /**
     * No validation of the index, so a wrong value is caught neither here nor in apply; it simply
     * selects the fallback method.
     */
    public m(final int caseIndex) {
        this.a = caseIndex;
    }

    @Override
    public final Object apply(final Object input) {
        // Every case returns, so there is no fall-through, and the input is handed over with no
        // cast or null check.
        switch(this.a) {
            case 0:
                return ByProjectKeyAssociateRolesByIDPost.f2(input);
            case 1:
                return ByProjectKeyAssociateRolesByIDPost.e2(input);
            case 2:
                return ByProjectKeyAssociateRolesByIDPostString.e2(input);
            case 3:
                return ByProjectKeyAssociateRolesByIDPostString.c2(input);
            case 4:
                return ByProjectKeyAssociateRolesGet.j2(input);
            case 5:
                return ByProjectKeyAssociateRolesGet.a3(input);
            case 6:
                return ByProjectKeyAssociateRolesGet.y2(input);
            case 7:
                return ByProjectKeyAssociateRolesGet.T2(input);
            case 8:
                return ByProjectKeyAssociateRolesGet.L2(input);
            case 9:
                return ByProjectKeyAssociateRolesGet.h3(input);
            case 10:
                return ByProjectKeyAssociateRolesGet.V2(input);
            case 11:
                return ByProjectKeyAssociateRolesGet.f3(input);
            case 12:
                return ByProjectKeyAssociateRolesGet.e2(input);
            case 13:
                return ByProjectKeyAssociateRolesGet.G2(input);
            case 14:
                return ByProjectKeyAssociateRolesGet.i3(input);
            case 15:
                return ByProjectKeyAssociateRolesGet.c2(input);
            case 16:
                return ByProjectKeyAssociateRolesHead.c2(input);
            case 17:
                return ByProjectKeyAssociateRolesHead.e2(input);
            case 18:
                return ByProjectKeyAssociateRolesKeyByKeyDelete.j2(input);
            case 19:
                return ByProjectKeyAssociateRolesKeyByKeyDelete.c2(input);
            case 20:
                return ByProjectKeyAssociateRolesKeyByKeyDelete.e2(input);
            case 21:
                return ByProjectKeyAssociateRolesKeyByKeyDelete.f2(input);
            case 22:
                return ByProjectKeyAssociateRolesKeyByKeyGet.c2(input);
            case 23:
                return ByProjectKeyAssociateRolesKeyByKeyGet.e2(input);
            case 24:
                return ByProjectKeyAssociateRolesKeyByKeyPost.f2(input);
            case 25:
                return ByProjectKeyAssociateRolesKeyByKeyPost.c2(input);
            case 26:
                return ByProjectKeyAssociateRolesKeyByKeyPostString.c2(input);
            case 27:
                return ByProjectKeyAssociateRolesKeyByKeyPostString.e2(input);
            case 28:
                return ByProjectKeyAssociateRolesPost.c2(input);
        }
        // Runs for index 29 and every unmatched value, e.g. 29, 50 or -3 all call
        // ByProjectKeyAssociateRolesPost.e2; adding case 29 would change existing instances built
        // with 29.
        return ByProjectKeyAssociateRolesPost.e2(input);
    }
}
