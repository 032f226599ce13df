/*
 * Binds a case index and a string into a java.util.function.Function over thirty static methods.
 * Apply forwards its one argument, with the stored string as the second argument, to the method
 * the index selects, and returns that method's result. Every target here takes two parameters, so
 * the same string is supplied on every call. Both fields are final, so an instance keeps one
 * target and one string for its whole life.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class c_2 implements Function {

    /**
     * Branch selector. Values 0 to 28 pick a case, and any other value picks the default.
     */
    public final int a;
    /**
     * String passed as the second argument to every target. It is stored as given, so a null here
     * reaches the target as null.
     */
    public final String b;

    /**
     * Argument order is the string first and the index second, the reverse of the field order. For
     * example, new c_2(s, 3) routes to ByProjectKeyAsAssociateByAssociateIdBusinessUnitsGet.j2
     * with s.
     */
    public c_2(final String key, final int caseIndex) {
        this.a = caseIndex;
        this.b = key;
    }

    /**
     * Targets come in pairs: indices 2k and 2k+1 share one class. For example, 18 and 19 both go
     * to ByProjectKeyAssociateRolesGet, and 22 and 23 both go to ByProjectKeyBusinessUnitsGet,
     * each calling a different method.
     */
    @Override
    public final Object apply(final Object apiHttpResponse) {
        switch (a) {
            case 0:
                return ByProjectKeyApiClientsGet.f3(apiHttpResponse, b);
            case 1:
                return ByProjectKeyApiClientsGet.L2(apiHttpResponse, b);
            case 2:
                return ByProjectKeyAsAssociateByAssociateIdBusinessUnitsGet.a3(apiHttpResponse, b);
            case 3:
                return ByProjectKeyAsAssociateByAssociateIdBusinessUnitsGet.j2(apiHttpResponse, b);
            case 4:
                return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalFlowsGet.h3(apiHttpResponse, b);
            case 5:
                return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalFlowsGet.e2(apiHttpResponse, b);
            case 6:
                return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalRulesGet.a3(apiHttpResponse, b);
            case 7:
                return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalRulesGet.f3(apiHttpResponse, b);
            case 8:
                return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsGet.G2(apiHttpResponse, b);
            case 9:
                return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsGet.V2(apiHttpResponse, b);
            case 10:
                return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersGet.i3(apiHttpResponse, b);
            case 11:
                return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersGet.V2(apiHttpResponse, b);
            case 12:
                return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuoteRequestsGet.c2(apiHttpResponse, b);
            case 13:
                return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuoteRequestsGet.e2(apiHttpResponse, b);
            case 14:
                return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuotesGet.f2(apiHttpResponse, b);
            case 15:
                return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuotesGet.T2(apiHttpResponse, b);
            case 16:
                return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsGet.G2(apiHttpResponse, b);
            case 17:
                return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsGet.f2(apiHttpResponse, b);
            case 18:
                return ByProjectKeyAssociateRolesGet.U2(apiHttpResponse, b);
            case 19:
                return ByProjectKeyAssociateRolesGet.f2(apiHttpResponse, b);
            case 20:
                return ByProjectKeyAttributeGroupsGet.f3(apiHttpResponse, b);
            case 21:
                return ByProjectKeyAttributeGroupsGet.y2(apiHttpResponse, b);
            case 22:
                return ByProjectKeyBusinessUnitsGet.c2(apiHttpResponse, b);
            case 23:
                return ByProjectKeyBusinessUnitsGet.h3(apiHttpResponse, b);
            case 24:
                return ByProjectKeyCartDiscountsGet.h3(apiHttpResponse, b);
            case 25:
                return ByProjectKeyCartDiscountsGet.L2(apiHttpResponse, b);
            case 26:
                return ByProjectKeyCartsGet.L2(apiHttpResponse, b);
            case 27:
                return ByProjectKeyCartsGet.y2(apiHttpResponse, b);
            case 28:
                return ByProjectKeyCategoriesGet.a3(apiHttpResponse, b);
            // Any index other than 0 to 28 ends here. It shares ByProjectKeyCategoriesGet with
            // index 28 but calls V2 instead of a3.
            default:
                return ByProjectKeyCategoriesGet.V2(apiHttpResponse, b);
        }
    }

}
