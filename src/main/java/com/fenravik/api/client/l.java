/*
 * Forwards one argument to one of thirty static methods chosen by a selector fixed at
 * construction. The targets cover the remaining business-unit associate shopping-list query
 * methods, the shopping-list head, by-key and create classes, and the associate-role by-ID delete
 * and get classes. apply returns the target's result unchanged, typed as Object because Function
 * is used raw.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class l implements Function {
    // Selects which request function this instance applies
    public final int a;

    /**
     * The selector is kept as given, and a value the switch does not list ends up at the default
     * call.
     */
    public l(final int selector) {
        this.a = selector;
    }

    @Override
    public final Object apply(final Object property) {
        // Selectors 0 to 28 map one-to-one to the listed calls, and all other values use the
        // default. A caller holding selector 3, for example, always reaches ShoppingListsGet.V2.
        return switch (a) {
            // These six calls pick up the shopping-list query class where k_2 leaves off, so
            // together the two dispatchers reach twelve of its methods.
            case 0 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsGet.i3(property);
            case 1 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsGet.U2(property);
            case 2 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsGet.f3(property);
            case 3 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsGet.V2(property);
            case 4 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsGet.a3(property);
            case 5 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsGet.L2(property);
            case 6 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsHead.c2(property);
            case 7 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsHead.e2(property);
            // Selectors 8 to 13 reach the six methods used from the by-key delete class, mirroring
            // the six by-ID delete calls in k_2.
            case 8 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsKeyByKeyDelete.G2(property);
            case 9 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsKeyByKeyDelete.y2(property);
            case 10 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsKeyByKeyDelete.f2(property);
            case 11 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsKeyByKeyDelete.j2(property);
            case 12 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsKeyByKeyDelete.c2(property);
            case 13 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsKeyByKeyDelete.e2(property);
            case 14 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsKeyByKeyGet.c2(property);
            case 15 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsKeyByKeyGet.e2(property);
            case 16 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsKeyByKeyPost.f2(property);
            case 17 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsKeyByKeyPost.c2(property);
            case 18 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsKeyByKeyPostString.e2(property);
            case 19 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsKeyByKeyPostString.c2(property);
            case 20 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsPost.f2(property);
            case 21 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsPost.e2(property);
            case 22 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsPostString.c2(property);
            case 23 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsPostString.e2(property);
            // The associate-role calls begin here. The by-ID get class has two methods: one at 28
            // and one at the default.
            case 24 -> ByProjectKeyAssociateRolesByIDDelete.j2(property);
            case 25 -> ByProjectKeyAssociateRolesByIDDelete.f2(property);
            case 26 -> ByProjectKeyAssociateRolesByIDDelete.c2(property);
            case 27 -> ByProjectKeyAssociateRolesByIDDelete.e2(property);
            case 28 -> ByProjectKeyAssociateRolesByIDGet.e2(property);
            // Reached for 29 and for every value outside 0 to 28, so an unknown selector quietly
            // calls this method.
            default -> ByProjectKeyAssociateRolesByIDGet.c2(property);
        };
    }
}
