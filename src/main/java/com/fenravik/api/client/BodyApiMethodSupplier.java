/*
 * Wraps a request method object and an integer selector so that a body can be produced later
 * through one no-argument get call, as the JsonUtils throwing-supplier interface expects. The
 * constructor stores both values once. get then reads kind, casts the stored method to the
 * concrete request class for that case, and hands it to a static helper on that class, returning
 * the helper's result unchanged. The selector and the method must agree, because the cast only
 * succeeds when the stored object is an instance of the class that the case names.
 */
package com.fenravik.api.client;

import io.zalsavan.rmf.base.client.TypeBodyApiMethod;
import io.zalsavan.rmf.base.client.utils.json.JsonUtils;

/** Supplies the body of a request method; {@code kind} selects the method type. */
public final class BodyApiMethodSupplier implements JsonUtils.SupplierThrowingIOException {
    /**
     * Set at construction and never changed; it decides which cast and static helper get uses.
     * Values 0 to 28 each map to one request class, and any other int, including negatives,
     * reaches the default branch.
     */
    public final int kind;
    /**
     * Declared as the base TypeBodyApiMethod so that one field serves every case; get narrows it
     * with a cast that must match kind.
     */
    public final TypeBodyApiMethod method;

    /**
     * The method comes first and the selector second, and nothing here checks that the two fit
     * together.
     */
    public BodyApiMethodSupplier(TypeBodyApiMethod typeBodyApiMethod, int i) {
        this.kind = i;
        this.method = typeBodyApiMethod;
    }

    @Override
    public final Object get() {
        // Each case casts and delegates in one expression, so a mismatched pair throws
        // ClassCastException when get runs, not when the supplier is built. For example, kind 9
        // with a ByProjectKeyCartsPost calls that class's e2 helper, while kind 9 with any other
        // type fails at the cast.
        switch (this.kind) {
            case 0:
                return ByProjectKeyBusinessUnitsByIDPost.f2((ByProjectKeyBusinessUnitsByIDPost) this.method);
            case 1:
                return ByProjectKeyBusinessUnitsKeyByKeyPost.c2((ByProjectKeyBusinessUnitsKeyByKeyPost) this.method);
            case 2:
                return ByProjectKeyBusinessUnitsPost.c2((ByProjectKeyBusinessUnitsPost) this.method);
            case 3:
                return ByProjectKeyBusinessUnitsSearchPost.c2((ByProjectKeyBusinessUnitsSearchPost) this.method);
            case 4:
                return ByProjectKeyCartDiscountsByIDPost.f2((ByProjectKeyCartDiscountsByIDPost) this.method);
            case 5:
                return ByProjectKeyCartDiscountsKeyByKeyPost.f2((ByProjectKeyCartDiscountsKeyByKeyPost) this.method);
            case 6:
                return ByProjectKeyCartDiscountsPost.c2((ByProjectKeyCartDiscountsPost) this.method);
            case 7:
                return ByProjectKeyCartsByIDPost.c2((ByProjectKeyCartsByIDPost) this.method);
            case 8:
                return ByProjectKeyCartsKeyByKeyPost.f2((ByProjectKeyCartsKeyByKeyPost) this.method);
            case 9:
                return ByProjectKeyCartsPost.e2((ByProjectKeyCartsPost) this.method);
            case 10:
                return ByProjectKeyCartsReplicatePost.c2((ByProjectKeyCartsReplicatePost) this.method);
            case 11:
                return ByProjectKeyCategoriesByIDPost.c2((ByProjectKeyCategoriesByIDPost) this.method);
            case 12:
                return ByProjectKeyCategoriesKeyByKeyPost.e2((ByProjectKeyCategoriesKeyByKeyPost) this.method);
            case 13:
                return ByProjectKeyCategoriesPost.e2((ByProjectKeyCategoriesPost) this.method);
            case 14:
                return ByProjectKeyChannelsByIDPost.f2((ByProjectKeyChannelsByIDPost) this.method);
            case 15:
                return ByProjectKeyChannelsKeyByKeyPost.c2((ByProjectKeyChannelsKeyByKeyPost) this.method);
            case 16:
                return ByProjectKeyChannelsPost.e2((ByProjectKeyChannelsPost) this.method);
            case 17:
                return ByProjectKeyCustomObjectsPost.e2((ByProjectKeyCustomObjectsPost) this.method);
            case 18:
                return ByProjectKeyCustomerGroupsByIDPost.c2((ByProjectKeyCustomerGroupsByIDPost) this.method);
            case 19:
                return ByProjectKeyCustomerGroupsKeyByKeyPost.f2((ByProjectKeyCustomerGroupsKeyByKeyPost) this.method);
            case 20:
                return ByProjectKeyCustomerGroupsPost.c2((ByProjectKeyCustomerGroupsPost) this.method);
            case 21:
                return ByProjectKeyCustomersByIDPost.c2((ByProjectKeyCustomersByIDPost) this.method);
            case 22:
                return ByProjectKeyCustomersEmailConfirmPost.c2((ByProjectKeyCustomersEmailConfirmPost) this.method);
            case 23:
                return ByProjectKeyCustomersEmailTokenPost.c2((ByProjectKeyCustomersEmailTokenPost) this.method);
            case 24:
                return ByProjectKeyCustomersKeyByKeyPost.f2((ByProjectKeyCustomersKeyByKeyPost) this.method);
            case 25:
                return ByProjectKeyCustomersPasswordPost.c2((ByProjectKeyCustomersPasswordPost) this.method);
            case 26:
                return ByProjectKeyCustomersPasswordResetPost.c2((ByProjectKeyCustomersPasswordResetPost) this.method);
            case 27:
                return ByProjectKeyCustomersPasswordTokenPost.c2((ByProjectKeyCustomersPasswordTokenPost) this.method);
            case 28:
                return ByProjectKeyCustomersPost.c2((ByProjectKeyCustomersPost) this.method);
            // Kind 29 and every value outside 0 to 28 land here, so an out-of-range selector is
            // treated as the customer search request instead of being rejected.
            default:
                return ByProjectKeyCustomersSearchPost.c2((ByProjectKeyCustomersSearchPost) this.method);
        }
    }
}
