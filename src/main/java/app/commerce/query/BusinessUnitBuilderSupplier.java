/*
 * Returns one of thirty query builder objects, chosen by an int index fixed when the supplier is
 * constructed, so one class can stand in for many distinct suppliers. The index is read only in
 * get. Its switch maps 0 through 28 to one DSL class each and sends every other value to the last
 * one. Each call to get makes a new call to that class's of method, and the result comes back as a
 * plain Object that the caller must cast.
 */
package app.commerce.query;

import com.fenravik.api.predicates.query.me.MyBusinessUnitSetCustomTypeActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyBusinessUnitSetDefaultBillingAddressActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyBusinessUnitSetDefaultShippingAddressActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyBusinessUnitUpdateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyBusinessUnitUpdateQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartAddDiscountCodeActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartAddItemShippingAddressActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartAddLineItemActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartAddPaymentActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartApplyDeltaToLineItemShippingDetailsTargetsActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartChangeLineItemQuantityActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartChangeLineItemsOrderActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartChangeTaxModeActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartRecalculateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartRemoveDiscountCodeActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartRemoveItemShippingAddressActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartRemoveLineItemActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartRemovePaymentActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartSetBillingAddressActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartSetBusinessUnitActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartSetCountryActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartSetCustomFieldActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartSetCustomTypeActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartSetCustomerEmailActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartSetDeleteDaysAfterLastModificationActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartSetLineItemCustomFieldActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartSetLineItemCustomTypeActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartSetLineItemDistributionChannelActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartSetLineItemShippingDetailsActionQueryBuilderDsl;

import java.util.function.Supplier;

// Creates a new query builder of the kind selected by $t.
public final class BusinessUnitBuilderSupplier implements Supplier {
    /**
     * Index that picks the branch in get; it is final, so a given instance returns the same kind
     * of builder on every call. The numbering follows the alphabetical order of the class names,
     * so inserting a case shifts every later index and changes what callers passing literal
     * numbers receive.
     */
    public final int $t;

    /**
     * Stores the index without checking its range; a value such as 30 or -1 is accepted here and
     * resolved only later by the default branch of get.
     */
    public BusinessUnitBuilderSupplier(int i) {
        this.$t = i;
    }

    /**
     * Implements the raw Supplier type, so the return type is Object and nothing at compile time
     * ties an index to the type the caller casts the result to; a mismatched cast surfaces only at
     * run time.
     */
    @Override
    public final Object get() {
        // Example: new BusinessUnitBuilderSupplier(13).get() takes case 13 and returns
        // MyCartDraftQueryBuilderDsl.of(), while index 4 returns
        // MyBusinessUnitUpdateQueryBuilderDsl.of() and index 3 returns
        // MyBusinessUnitUpdateActionQueryBuilderDsl.of().
        switch (this.$t) {
            case 0:
                return MyBusinessUnitSetCustomTypeActionQueryBuilderDsl.of();
            case 1:
                return MyBusinessUnitSetDefaultBillingAddressActionQueryBuilderDsl.of();
            case 2:
                return MyBusinessUnitSetDefaultShippingAddressActionQueryBuilderDsl.of();
            case 3:
                return MyBusinessUnitUpdateActionQueryBuilderDsl.of();
            case 4:
                return MyBusinessUnitUpdateQueryBuilderDsl.of();
            case 5:
                return MyCartAddDiscountCodeActionQueryBuilderDsl.of();
            case 6:
                return MyCartAddItemShippingAddressActionQueryBuilderDsl.of();
            case 7:
                return MyCartAddLineItemActionQueryBuilderDsl.of();
            case 8:
                return MyCartAddPaymentActionQueryBuilderDsl.of();
            case 9:
                return MyCartApplyDeltaToLineItemShippingDetailsTargetsActionQueryBuilderDsl.of();
            case 10:
                return MyCartChangeLineItemQuantityActionQueryBuilderDsl.of();
            case 11:
                return MyCartChangeLineItemsOrderActionQueryBuilderDsl.of();
            case 12:
                return MyCartChangeTaxModeActionQueryBuilderDsl.of();
            case 13:
                return MyCartDraftQueryBuilderDsl.of();
            case 14:
                return MyCartRecalculateActionQueryBuilderDsl.of();
            case 15:
                return MyCartRemoveDiscountCodeActionQueryBuilderDsl.of();
            case 16:
                return MyCartRemoveItemShippingAddressActionQueryBuilderDsl.of();
            case 17:
                return MyCartRemoveLineItemActionQueryBuilderDsl.of();
            case 18:
                return MyCartRemovePaymentActionQueryBuilderDsl.of();
            case 19:
                return MyCartSetBillingAddressActionQueryBuilderDsl.of();
            case 20:
                return MyCartSetBusinessUnitActionQueryBuilderDsl.of();
            case 21:
                return MyCartSetCountryActionQueryBuilderDsl.of();
            case 22:
                return MyCartSetCustomFieldActionQueryBuilderDsl.of();
            case 23:
                return MyCartSetCustomTypeActionQueryBuilderDsl.of();
            case 24:
                return MyCartSetCustomerEmailActionQueryBuilderDsl.of();
            case 25:
                return MyCartSetDeleteDaysAfterLastModificationActionQueryBuilderDsl.of();
            case 26:
                return MyCartSetLineItemCustomFieldActionQueryBuilderDsl.of();
            case 27:
                return MyCartSetLineItemCustomTypeActionQueryBuilderDsl.of();
            case 28:
                return MyCartSetLineItemDistributionChannelActionQueryBuilderDsl.of();
            // Covers index 29 and also every value outside 0 to 28, negatives included, so an
            // out-of-range index yields the MyCartSetLineItemShippingDetailsActionQueryBuilderDsl
            // result rather than an exception.
            default:
                return MyCartSetLineItemShippingDetailsActionQueryBuilderDsl.of();
        }
    }
}
