/*
 * Supplies query builder DSL objects on demand: get calls the static of() factory of the builder
 * class chosen by the index fixed at construction. Indices 0 to 22 pick approval-rule builders and
 * 23 to 29 pick product-discount builders. Each get call invokes of() again, and the supplier
 * takes no input, so the result depends on the index alone. The class implements the raw Supplier
 * type, so callers receive an Object and must cast it to the builder they expect. Its numbering is
 * separate from PredicateMapper's. For example, the set-name action builder is index 7 here, while
 * PredicateMapper maps it at 6 and 7.
 */
package app.commerce.predicates;

import com.fenravik.api.predicates.query.approval_rule.ApprovalRulePagedQueryResponseQueryBuilderDsl;
import com.fenravik.api.predicates.query.approval_rule.ApprovalRuleQueryBuilderDsl;
import com.fenravik.api.predicates.query.approval_rule.ApprovalRuleSetApproversActionQueryBuilderDsl;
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
import com.fenravik.api.predicates.query.approval_rule.RuleApproverDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.approval_rule.RuleApproverQueryBuilderDsl;
import com.fenravik.api.predicates.query.approval_rule.RuleRequesterDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.approval_rule.RuleRequesterQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_discount.ProductDiscountChangeIsActiveActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_discount.ProductDiscountChangeNameActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_discount.ProductDiscountChangePredicateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_discount.ProductDiscountChangeSortOrderActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_discount.ProductDiscountChangeValueActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_discount.ProductDiscountDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_discount.ProductDiscountMatchQueryQueryBuilderDsl;

import java.util.function.Supplier;

public final class QueryBuilderSupplier implements Supplier {

    /**
     * The only state, fixed at construction. Values 0 to 28 have their own cases; 29 and any other
     * value take the shared last branch.
     */
    public final int index;

    /**
     * The index is stored without a range check, so a bad value is not rejected and simply yields
     * the product-discount match-query builder from get.
     */
    public QueryBuilderSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object get() {
        // Two suppliers with the same index always call the same factory, because nothing besides
        // the index feeds this switch.
        switch (index) {
            case 0:
                return ApprovalRulePagedQueryResponseQueryBuilderDsl.of();
            case 1:
                return ApprovalRuleQueryBuilderDsl.of();
            case 2:
                return ApprovalRuleSetApproversActionQueryBuilderDsl.of();
            case 3:
                return ApprovalRuleSetCustomFieldActionQueryBuilderDsl.of();
            case 4:
                return ApprovalRuleSetCustomTypeActionQueryBuilderDsl.of();
            case 5:
                return ApprovalRuleSetDescriptionActionQueryBuilderDsl.of();
            case 6:
                return ApprovalRuleSetKeyActionQueryBuilderDsl.of();
            case 7:
                return ApprovalRuleSetNameActionQueryBuilderDsl.of();
            case 8:
                return ApprovalRuleSetPredicateActionQueryBuilderDsl.of();
            case 9:
                return ApprovalRuleSetRequestersActionQueryBuilderDsl.of();
            case 10:
                return ApprovalRuleSetStatusActionQueryBuilderDsl.of();
            case 11:
                return ApprovalRuleUpdateActionQueryBuilderDsl.of();
            case 12:
                return ApprovalRuleUpdateQueryBuilderDsl.of();
            case 13:
                return ApproverConjunctionDraftQueryBuilderDsl.of();
            case 14:
                return ApproverConjunctionQueryBuilderDsl.of();
            case 15:
                return ApproverDisjunctionDraftQueryBuilderDsl.of();
            case 16:
                return ApproverDisjunctionQueryBuilderDsl.of();
            case 17:
                return ApproverHierarchyDraftQueryBuilderDsl.of();
            case 18:
                return ApproverHierarchyQueryBuilderDsl.of();
            // Indices 19 to 22 cover the rule approver and rule requester builders, draft and
            // non-draft. PredicateMapper has no counterparts for these.
            case 19:
                return RuleApproverDraftQueryBuilderDsl.of();
            case 20:
                return RuleApproverQueryBuilderDsl.of();
            case 21:
                return RuleRequesterDraftQueryBuilderDsl.of();
            case 22:
                return RuleRequesterQueryBuilderDsl.of();
            // From here on, the builders come from the product-discount package. Indices 23 to 26
            // are the four change-action classes PredicateMapper also maps, but at positions that
            // do not line up with its own. For example, the sort-order builder is 26 here and 28
            // there.
            case 23:
                return ProductDiscountChangeIsActiveActionQueryBuilderDsl.of();
            case 24:
                return ProductDiscountChangeNameActionQueryBuilderDsl.of();
            case 25:
                return ProductDiscountChangePredicateActionQueryBuilderDsl.of();
            case 26:
                return ProductDiscountChangeSortOrderActionQueryBuilderDsl.of();
            case 27:
                return ProductDiscountChangeValueActionQueryBuilderDsl.of();
            case 28:
                return ProductDiscountDraftQueryBuilderDsl.of();
            // Case 29 shares the default body, so 29 and every value outside 0 to 28, such as 30
            // or -1, return the match-query builder instead of failing.
            case 29:
            default:
                return ProductDiscountMatchQueryQueryBuilderDsl.of();
        }
    }
}
