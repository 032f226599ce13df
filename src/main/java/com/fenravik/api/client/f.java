/*
 * Routes one request object to one of thirty static methods spread over several request classes,
 * picked by an integer fixed when the instance is made. The constructor only stores that integer,
 * and apply switches on it at each call, passes its argument on unchanged and returns whatever the
 * chosen target returns. Indexes 0 to 28 each have their own case, while 29 and every other value,
 * negative or too large, fall to the default target.
 */
package com.fenravik.api.client;

import java.util.function.Function;

// Dispatches to one of several request functions, chosen by index.
public final class f implements Function {
    /**
     * Selects the branch taken in apply; being final, it keeps an instance on the same target for
     * its whole life, and being public, callers can read which route it holds.
     */
    public final int index;

    /**
     * No range check is made here, so a value outside 0 to 28 is accepted and later lands in the
     * default branch of apply.
     */
    public f(int index) {
        this.index = index;
    }

    /**
     * Implements the raw Function type, so callers see both the argument and the result as Object,
     * and the argument reaches the chosen target as is.
     */
    @Override
    public Object apply(Object apiHttpRequest) {
        switch(index) {
            // Cases are grouped by target class: 0 to 5 go to the approval flows get class, 6 to
            // 11 to the three by-ID rule classes, 12 to 23 to the rules get class, and 24 onward
            // to the three by-key rule classes.
            case 0: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalFlowsGet.c2(apiHttpRequest);
            case 1: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalFlowsGet.f2(apiHttpRequest);
            case 2: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalFlowsGet.i3(apiHttpRequest);
            case 3: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalFlowsGet.G2(apiHttpRequest);
            case 4: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalFlowsGet.j2(apiHttpRequest);
            case 5: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalFlowsGet.L2(apiHttpRequest);
            case 6: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalRulesByIDGet.c2(apiHttpRequest);
            case 7: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalRulesByIDGet.e2(apiHttpRequest);
            case 8: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalRulesByIDPost.e2(apiHttpRequest);
            case 9: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalRulesByIDPost.f2(apiHttpRequest);
            case 10: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalRulesByIDPostString.e2(apiHttpRequest);
            case 11: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalRulesByIDPostString.c2(apiHttpRequest);
            case 12: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalRulesGet.h3(apiHttpRequest);
            case 13: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalRulesGet.V2(apiHttpRequest);
            case 14: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalRulesGet.U2(apiHttpRequest);
            case 15: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalRulesGet.j2(apiHttpRequest);
            case 16: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalRulesGet.i3(apiHttpRequest);
            case 17: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalRulesGet.c2(apiHttpRequest);
            case 18: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalRulesGet.y2(apiHttpRequest);
            case 19: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalRulesGet.G2(apiHttpRequest);
            case 20: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalRulesGet.T2(apiHttpRequest);
            case 21: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalRulesGet.e2(apiHttpRequest);
            case 22: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalRulesGet.L2(apiHttpRequest);
            case 23: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalRulesGet.f2(apiHttpRequest);
            case 24: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalRulesKeyByKeyGet.c2(apiHttpRequest);
            case 25: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalRulesKeyByKeyGet.e2(apiHttpRequest);
            case 26: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalRulesKeyByKeyPost.c2(apiHttpRequest);
            case 27: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalRulesKeyByKeyPost.f2(apiHttpRequest);
            case 28: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalRulesKeyByKeyPostString.e2(apiHttpRequest);
            // Taken by index 29 and by any index beyond 28 or below 0, which therefore call this
            // target rather than throwing.
            default: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalRulesKeyByKeyPostString.c2(apiHttpRequest);
        }
    }
}
