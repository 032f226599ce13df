/*
 * Adapts thirty static methods of the business-unit associate quote and shopping-list request
 * classes to the Function interface. The int passed to the constructor decides, for the life of
 * the object, which method each apply call forwards its argument to. The argument and the returned
 * value pass through untouched. Callers keep one instance per selector and cast the Object result
 * to whatever the target method returns.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class k_2 implements Function {
    // Selects which request function this instance applies
    public final int a;

    /**
     * No validation is done here, so the selector's meaning is defined only by the switch in
     * apply.
     */
    public k_2(final int selector) {
        this.a = selector;
    }

    /**
     * The argument is forwarded as is, including null, so any null handling depends on the target
     * method.
     */
    @Override
    public final Object apply(final Object property) {
        // Each selector from 0 to 28 maps to one listed call. Every value not listed, whether 29,
        // a larger number or a negative one, falls to the default call.
        return switch (a) {
            case 0 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuotesGet.c2(property);
            case 1 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuotesGet.h3(property);
            case 2 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuotesGet.V2(property);
            case 3 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuotesGet.a3(property);
            case 4 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuotesHead.e2(property);
            case 5 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuotesHead.c2(property);
            case 6 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuotesKeyByKeyGet.e2(property);
            case 7 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuotesKeyByKeyGet.c2(property);
            case 8 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuotesKeyByKeyPost.f2(property);
            case 9 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuotesKeyByKeyPost.c2(property);
            case 10 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuotesKeyByKeyPostString.e2(property);
            case 11 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuotesKeyByKeyPostString.c2(property);
            // Selectors 12 to 17 cover the six methods used from the shopping-list-by-ID delete
            // class, in no particular name order.
            case 12 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsByIDDelete.c2(property);
            case 13 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsByIDDelete.G2(property);
            case 14 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsByIDDelete.e2(property);
            case 15 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsByIDDelete.j2(property);
            case 16 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsByIDDelete.y2(property);
            case 17 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsByIDDelete.f2(property);
            case 18 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsByIDGet.c2(property);
            case 19 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsByIDGet.e2(property);
            case 20 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsByIDPost.c2(property);
            case 21 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsByIDPost.e2(property);
            case 22 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsByIDPostString.c2(property);
            case 23 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsByIDPostString.e2(property);
            // The shopping-list query class is split across two dispatchers: selectors 24 to 29
            // here reach y2, h3, c2, j2, T2 and e2, and selectors 0 to 5 in l reach i3, U2, f3,
            // V2, a3 and L2.
            case 24 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsGet.y2(property);
            case 25 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsGet.h3(property);
            case 26 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsGet.c2(property);
            case 27 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsGet.j2(property);
            case 28 -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsGet.T2(property);
            // Default branch: selector 29, and any value outside 0 to 28, runs this call.
            default -> ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsGet.e2(property);
        };
    }
}
