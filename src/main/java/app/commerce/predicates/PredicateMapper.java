/*
 * Turns one function object into any one of a set of query-predicate mappings, where the index
 * fixed at construction picks which builder class's static method gets the argument. The caller
 * hands apply a QueryPredicate; apply casts it and passes it unchanged to the chosen static call,
 * then returns that call's result as an Object. Because the class implements the raw Function
 * type, the compiler checks neither the argument nor the result type. Callers must pass a
 * QueryPredicate and cast the result to whatever their index's branch yields. The index is the
 * only state, so an instance makes the same choice on every call.
 */
package app.commerce.predicates;

import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.approval_rule.ApprovalRuleSetCustomFieldActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.approval_rule.ApprovalRuleSetCustomTypeActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.approval_rule.ApprovalRuleSetDescriptionActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.approval_rule.ApprovalRuleSetKeyActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.approval_rule.ApprovalRuleSetNameActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.approval_rule.ApprovalRuleSetPredicateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.approval_rule.ApprovalRuleSetRequestersActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.approval_rule.ApprovalRuleSetStatusActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.approval_rule.ApprovalRuleUpdateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.approval_rule.ApprovalRuleUpdateQueryBuilderDsl;
import com.fenravik.api.predicates.query.approval_rule.ApproverConjunctionDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.approval_rule.ApproverConjunctionQueryBuilderDsl;
import com.fenravik.api.predicates.query.approval_rule.ApproverDisjunctionDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.approval_rule.ApproverDisjunctionQueryBuilderDsl;
import com.fenravik.api.predicates.query.approval_rule.ApproverHierarchyDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.approval_rule.ApproverHierarchyQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_discount.ProductDiscountChangeIsActiveActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_discount.ProductDiscountChangeNameActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_discount.ProductDiscountChangePredicateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_discount.ProductDiscountChangeSortOrderActionQueryBuilderDsl;

import java.util.function.Function;

public final class PredicateMapper implements Function {

    /**
     * Selects the branch in apply. Values 0 to 28 each have their own case, and every other value,
     * negatives included, falls to the default branch. It is final and set only in the
     * constructor, so an instance keeps its choice for life.
     */
    public final int index;

    /**
     * No range check is done here, so an out-of-range index is accepted silently and only shows up
     * later, when apply takes the default branch.
     */
    public PredicateMapper(int index) {
        this.index = index;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.index;
        // The cast runs before the switch, so an argument that is not a QueryPredicate fails with
        // ClassCastException whatever the index is. A null argument passes the cast and is handed
        // on as null.
        QueryPredicate queryPredicate = (QueryPredicate) obj;
        // Cases are ordered by index, not by method name. For some builder classes the b method
        // sits at the lower index (6 before 7, 8 before 9, 26 before 27). Renumbering or sorting
        // these cases would change which call an existing index reaches.
        switch (i) {
            case 0:
                return ApprovalRuleSetCustomFieldActionQueryBuilderDsl.c(queryPredicate);
            case 1:
                return ApprovalRuleSetCustomTypeActionQueryBuilderDsl.a(queryPredicate);
            case 2:
                return ApprovalRuleSetDescriptionActionQueryBuilderDsl.a(queryPredicate);
            case 3:
                return ApprovalRuleSetDescriptionActionQueryBuilderDsl.b(queryPredicate);
            case 4:
                return ApprovalRuleSetKeyActionQueryBuilderDsl.a(queryPredicate);
            case 5:
                return ApprovalRuleSetKeyActionQueryBuilderDsl.b(queryPredicate);
            case 6:
                return ApprovalRuleSetNameActionQueryBuilderDsl.b(queryPredicate);
            case 7:
                return ApprovalRuleSetNameActionQueryBuilderDsl.a(queryPredicate);
            case 8:
                return ApprovalRuleSetPredicateActionQueryBuilderDsl.b(queryPredicate);
            case 9:
                return ApprovalRuleSetPredicateActionQueryBuilderDsl.a(queryPredicate);
            case 10:
                return ApprovalRuleSetRequestersActionQueryBuilderDsl.a(queryPredicate);
            case 11:
                return ApprovalRuleSetRequestersActionQueryBuilderDsl.b(queryPredicate);
            case 12:
                return ApprovalRuleSetStatusActionQueryBuilderDsl.a(queryPredicate);
            case 13:
                return ApprovalRuleSetStatusActionQueryBuilderDsl.b(queryPredicate);
            case 14:
                return ApprovalRuleUpdateActionQueryBuilderDsl.a(queryPredicate);
            case 15:
                return ApprovalRuleUpdateQueryBuilderDsl.a(queryPredicate);
            case 16:
                return ApprovalRuleUpdateQueryBuilderDsl.b(queryPredicate);
            case 17:
                return ApproverConjunctionDraftQueryBuilderDsl.a(queryPredicate);
            case 18:
                return ApproverConjunctionQueryBuilderDsl.a(queryPredicate);
            case 19:
                return ApproverDisjunctionDraftQueryBuilderDsl.a(queryPredicate);
            case 20:
                return ApproverDisjunctionQueryBuilderDsl.a(queryPredicate);
            case 21:
                return ApproverHierarchyDraftQueryBuilderDsl.a(queryPredicate);
            case 22:
                return ApproverHierarchyQueryBuilderDsl.a(queryPredicate);
            case 23:
                return ProductDiscountChangeIsActiveActionQueryBuilderDsl.a(queryPredicate);
            case 24:
                return ProductDiscountChangeIsActiveActionQueryBuilderDsl.b(queryPredicate);
            case 25:
                return ProductDiscountChangeNameActionQueryBuilderDsl.a(queryPredicate);
            case 26:
                return ProductDiscountChangePredicateActionQueryBuilderDsl.b(queryPredicate);
            case 27:
                return ProductDiscountChangePredicateActionQueryBuilderDsl.a(queryPredicate);
            case 28:
                return ProductDiscountChangeSortOrderActionQueryBuilderDsl.a(queryPredicate);
            // Catches 29 and every index outside 0 to 28, so index 29, 30 or -1 all reach this
            // call rather than failing.
            default:
                return ProductDiscountChangeSortOrderActionQueryBuilderDsl.b(queryPredicate);
        }
    }
}
