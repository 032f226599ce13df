/*
 * Maps one common or customer-related model value to another as a Function, with the code fixed at
 * construction choosing the step. Most codes either hand the value to a type's deepCopy or pass a
 * List to a static helper on a price, update, custom object, customer, customer group or customer
 * search type. Codes 15 and 17 pass a single reference to CustomerDraftMixin, and code 14 reads an
 * Integer out of a map entry. An instance keeps its code, so every call takes the same case.
 */
package com.fenravik.api.models.common;

import com.fenravik.api.models.custom_object.CustomObject;
import com.fenravik.api.models.custom_object.CustomObjectPagedQueryResponse;
import com.fenravik.api.models.customer.Customer;
import com.fenravik.api.models.customer.CustomerDraft;
import com.fenravik.api.models.customer.CustomerDraftMixin;
import com.fenravik.api.models.customer.CustomerGroupAssignment;
import com.fenravik.api.models.customer.CustomerGroupAssignmentDraft;
import com.fenravik.api.models.customer.CustomerPagedQueryResponse;
import com.fenravik.api.models.customer.CustomerSetCustomerGroupAssignmentsAction;
import com.fenravik.api.models.customer.CustomerSetStoresAction;
import com.fenravik.api.models.customer.CustomerUpdate;
import com.fenravik.api.models.customer.CustomerUpdateAction;
import com.fenravik.api.models.customer_group.CustomerGroup;
import com.fenravik.api.models.customer_group.CustomerGroupPagedQueryResponse;
import com.fenravik.api.models.customer_group.CustomerGroupReference;
import com.fenravik.api.models.customer_group.CustomerGroupUpdate;
import com.fenravik.api.models.customer_group.CustomerGroupUpdateAction;
import com.fenravik.api.models.customer_search.CustomerPagedSearchResponse;
import com.fenravik.api.models.customer_search.CustomerSearchResult;
import com.fenravik.api.models.store.StoreKeyReference;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class j_2 implements Function {
    /**
     * Selects the case in apply; the argument must be of the type that case casts to, or a
     * ClassCastException follows.
     */
    public final int a;

    public j_2(int i) {
        this.a = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.a) {
            case 0:
                // The deepCopy cases (0, 2, 5, 9, 10, 18, 23, 24, 27, 28) each take a single model
                // object of the named type.
                return PriceTierDraft.deepCopy((PriceTierDraft) obj);
            case 1:
                // Cases that cast to List pass the whole list to one static helper; the raw cast
                // does not check the element type, so the elements must already suit that helper.
                return QueryPrice.l((List) obj);
            case 2:
                return UpdateAction.deepCopy((UpdateAction) obj);
            case 3:
                return Update.r((List) obj);
            case 4:
                return CustomObjectPagedQueryResponse.C((List) obj);
            case 5:
                return CustomObject.deepCopy((CustomObject) obj);
            case 6:
                return Customer.b2((List) obj);
            case 7:
                return Customer.P1((List) obj);
            case 8:
                return Customer.E2((List) obj);
            case 9:
                return CustomerGroupAssignment.deepCopy((CustomerGroupAssignment) obj);
            case 10:
                return CustomerGroupAssignmentDraft.deepCopy((CustomerGroupAssignmentDraft) obj);
            case 11:
                return CustomerDraft.H1((List) obj);
            case 12:
                return CustomerDraft.s1((List) obj);
            case 13:
                return CustomerDraft.d2((List) obj);
            case 14:
                // Returns the entry's value as an Integer; a null value comes back as null, while
                // a non-Integer value throws ClassCastException.
                return (Integer) ((Map.Entry) obj).getValue();
            case 15:
                return CustomerDraftMixin.e((CustomerGroupReference) obj);
            case 16:
                return CustomerDraftMixin.a((List) obj);
            case 17:
                return CustomerDraftMixin.c((StoreKeyReference) obj);
            case 18:
                return Customer.deepCopy((Customer) obj);
            case 19:
                return CustomerPagedQueryResponse.q((List) obj);
            case 20:
                return CustomerSetCustomerGroupAssignmentsAction.Q((List) obj);
            case 21:
                return CustomerSetStoresAction.k((List) obj);
            case 22:
                return CustomerUpdate.J((List) obj);
            case 23:
                return CustomerUpdateAction.deepCopy((CustomerUpdateAction) obj);
            case 24:
                return CustomerGroup.deepCopy((CustomerGroup) obj);
            case 25:
                return CustomerGroupPagedQueryResponse.x((List) obj);
            case 26:
                return CustomerGroupUpdate.s((List) obj);
            case 27:
                return CustomerGroupUpdateAction.deepCopy((CustomerGroupUpdateAction) obj);
            case 28:
                return CustomerSearchResult.deepCopy((CustomerSearchResult) obj);
            // Reached by code 29 and by every other code outside 0 to 28, including negative ones,
            // all of which treat the argument as a List.
            default:
                return CustomerPagedSearchResponse.a((List) obj);
        }
    }
}
