/*
 * Turns an integer chosen at construction into one fixed single-argument operation, so a single
 * class provides many distinct java.util.function.Function behaviours. apply switches on that
 * integer, casts its argument to the type the chosen branch expects, and returns whatever the
 * called static method returns, unchanged. Selectors 0 to 15 take a QueryPredicate, 16 takes a
 * reflective Field, and 17 passes the raw object on. Selectors 18 and 25 to 28 pass a model object
 * to a deepCopy method, and 19 to 24 and the default take a List. The selector is final and apply
 * keeps no other state, so an instance's behaviour never changes after it is built.
 */
package app.predicate.lookup;

import com.fenravik.api.models.InternalUtils;
import com.fenravik.api.models.api_client.ApiClient;
import com.fenravik.api.models.api_client.ApiClientPagedQueryResponse;
import com.fenravik.api.models.approval_flow.ApprovalFlow;
import com.fenravik.api.models.approval_flow.ApprovalFlowApproval;
import com.fenravik.api.models.approval_flow.ApprovalFlowPagedQueryResponse;
import com.fenravik.api.models.approval_rule.ApprovalRule;
import com.fenravik.api.models.approval_rule.RuleApprover;
import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.project.ProjectQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.ProjectSetBusinessUnitAssociateRoleOnCreationActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.ProjectSetExternalOAuthActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.ProjectSetShippingRateInputTypeActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.ProjectUpdateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.ProjectUpdateQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.SearchIndexingConfigurationValuesQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.ShippingRateInputTypeQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.ShoppingListsConfigurationQueryBuilderDsl;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Function;

/**
 * Implemented against the raw Function type, so apply accepts and returns Object; the compiler
 * checks nothing about argument types, and each caller must know which selector it built with.
 */
public final class ApiDispatchFunction implements Function {
    // Selects which operation apply() performs on its argument.
    public final int i;

    /**
     * Stores the selector without any range check; a value such as 29, -1 or 500 is accepted here
     * and only matters later, when apply sends it to the default branch.
     */
    public ApiDispatchFunction(int i) {
        this.i = i;
    }

    @Override
    public Object apply(Object o) {
        // Each case casts only inside its own branch, so a wrong argument type raises
        // ClassCastException only in the branch taken; a null argument passes every cast.
        switch (i) {
            case 0:
                return ProjectQueryBuilderDsl.d((QueryPredicate) o);
            case 1:
                return ProjectQueryBuilderDsl.g((QueryPredicate) o);
            case 2:
                return ProjectQueryBuilderDsl.c((QueryPredicate) o);
            case 3:
                return ProjectQueryBuilderDsl.a((QueryPredicate) o);
            case 4:
                return ProjectQueryBuilderDsl.f((QueryPredicate) o);
            case 5:
                return ProjectQueryBuilderDsl.b((QueryPredicate) o);
            case 6:
                return ProjectSetBusinessUnitAssociateRoleOnCreationActionQueryBuilderDsl.a(
                        (QueryPredicate) o);
            case 7:
                return ProjectSetExternalOAuthActionQueryBuilderDsl.a((QueryPredicate) o);
            case 8:
                return ProjectSetShippingRateInputTypeActionQueryBuilderDsl.a(
                        (QueryPredicate) o);
            case 9:
                return ProjectUpdateActionQueryBuilderDsl.a((QueryPredicate) o);
            case 10:
                return ProjectUpdateQueryBuilderDsl.b((QueryPredicate) o);
            case 11:
                return ProjectUpdateQueryBuilderDsl.a((QueryPredicate) o);
            case 12:
                return SearchIndexingConfigurationValuesQueryBuilderDsl.a(
                        (QueryPredicate) o);
            case 13:
                return SearchIndexingConfigurationValuesQueryBuilderDsl.b(
                        (QueryPredicate) o);
            case 14:
                return ShippingRateInputTypeQueryBuilderDsl.a((QueryPredicate) o);
            case 15:
                return ShoppingListsConfigurationQueryBuilderDsl.a((QueryPredicate) o);
            case 16:
                // Reads the name through java.lang.reflect.Field.getName; a null argument throws
                // NullPointerException here rather than at the cast.
                return ((Field) o).getName();
            case 17:
                return InternalUtils.a(o);
            case 18:
                return ApiClient.deepCopy((ApiClient) o);
            case 19:
                return ApiClientPagedQueryResponse.O((List) o);
            case 20:
                return ApprovalFlow.r1((List) o);
            case 21:
                return ApprovalFlow.a2((List) o);
            case 22:
                return ApprovalFlow.k((List) o);
            case 23:
                return ApprovalFlow.S1((List) o);
            case 24:
                return ApprovalFlow.V0((List) o);
            case 25:
                return RuleApprover.deepCopy((RuleApprover) o);
            case 26:
                return ApprovalRule.deepCopy((ApprovalRule) o);
            case 27:
                return ApprovalFlowApproval.deepCopy((ApprovalFlowApproval) o);
            case 28:
                return ApprovalFlow.deepCopy((ApprovalFlow) o);
            default:
                // Reached by every selector outside 0 to 28, so an out-of-range value silently
                // becomes a List operation instead of failing.
                return ApprovalFlowPagedQueryResponse.a((List) o);
        }
    }
}
