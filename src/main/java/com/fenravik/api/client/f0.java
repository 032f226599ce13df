/*
 * Produces a value on demand for one API method object by handing it to one of thirty static
 * helpers, each on a different request class, chosen by an index fixed at construction. The
 * constructor stores the method and the index. get casts the stored method to the concrete class
 * that belongs to the index and passes it to that class's static helper, returning the result as
 * Object. Keeping index and method in step is up to the caller, because the cast throws
 * ClassCastException when the method is of another class.
 */
package com.fenravik.api.client;

import io.zalsavan.rmf.base.client.TypeBodyApiMethod;
import io.zalsavan.rmf.base.client.utils.json.JsonUtils;

// Supplies the request body of the wrapped method, chosen by index.
public final class f0 implements JsonUtils.SupplierThrowingIOException {
    /**
     * Decides both the target class and the cast applied to method; indexes 0 to 28 each have
     * their own case, and any other value uses the default.
     */
    public final int index;

    /**
     * Typed as the general TypeBodyApiMethod, so get must narrow it per case; it has to be an
     * instance of the class the index selects, otherwise the cast in get throws
     * ClassCastException.
     */
    public final TypeBodyApiMethod method;

    /**
     * Takes the method first and the index second; nothing is checked here, so a mismatched pair
     * is only caught when get runs.
     */
    public f0(TypeBodyApiMethod method, int index) {
        this.index = index;
        this.method = method;
    }

    /**
     * Takes no argument and reads only the two final fields, so repeated calls reach the same
     * target with the same object; each call invokes that target again rather than reusing an
     * earlier result.
     */
    @Override
    public Object get() {
        switch(index) {
            // Example: with index 0 the method is cast to ByProjectKeyDiscountCodesByIDPost and
            // handed to its e2, while pairing index 0 with, say, a ByProjectKeyExtensionsPost
            // object would throw at the cast.
            case 0: return ByProjectKeyDiscountCodesByIDPost.e2((ByProjectKeyDiscountCodesByIDPost)method);
            case 1: return ByProjectKeyDiscountCodesKeyByKeyPost.e2((ByProjectKeyDiscountCodesKeyByKeyPost)method);
            case 2: return ByProjectKeyDiscountCodesPost.f2((ByProjectKeyDiscountCodesPost)method);
            case 3: return ByProjectKeyExtensionsByIDPost.c2((ByProjectKeyExtensionsByIDPost)method);
            case 4: return ByProjectKeyExtensionsKeyByKeyPost.c2((ByProjectKeyExtensionsKeyByKeyPost)method);
            case 5: return ByProjectKeyExtensionsPost.c2((ByProjectKeyExtensionsPost)method);
            case 6: return ByProjectKeyGraphqlPost.c2((ByProjectKeyGraphqlPost)method);
            case 7: return ByProjectKeyInBusinessUnitKeyByBusinessUnitKeyMeCustomersPost.c2((ByProjectKeyInBusinessUnitKeyByBusinessUnitKeyMeCustomersPost)method);
            case 8: return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsByIDPost.f2((ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsByIDPost)method);
            case 9: return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsKeyByKeyPost.f2((ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsKeyByKeyPost)method);
            case 10: return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsPost.c2((ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsPost)method);
            case 11: return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsByIDPost.c2((ByProjectKeyInStoreKeyByStoreKeyCartDiscountsByIDPost)method);
            case 12: return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsKeyByKeyPost.c2((ByProjectKeyInStoreKeyByStoreKeyCartDiscountsKeyByKeyPost)method);
            case 13: return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsPost.e2((ByProjectKeyInStoreKeyByStoreKeyCartDiscountsPost)method);
            case 14: return ByProjectKeyInStoreKeyByStoreKeyCartsByIDPost.e2((ByProjectKeyInStoreKeyByStoreKeyCartsByIDPost)method);
            case 15: return ByProjectKeyInStoreKeyByStoreKeyCartsKeyByKeyPost.e2((ByProjectKeyInStoreKeyByStoreKeyCartsKeyByKeyPost)method);
            case 16: return ByProjectKeyInStoreKeyByStoreKeyCartsPost.c2((ByProjectKeyInStoreKeyByStoreKeyCartsPost)method);
            case 17: return ByProjectKeyInStoreKeyByStoreKeyCartsReplicatePost.c2((ByProjectKeyInStoreKeyByStoreKeyCartsReplicatePost)method);
            case 18: return ByProjectKeyInStoreKeyByStoreKeyCustomersByIDPost.e2((ByProjectKeyInStoreKeyByStoreKeyCustomersByIDPost)method);
            case 19: return ByProjectKeyInStoreKeyByStoreKeyCustomersEmailConfirmPost.c2((ByProjectKeyInStoreKeyByStoreKeyCustomersEmailConfirmPost)method);
            case 20: return ByProjectKeyInStoreKeyByStoreKeyCustomersEmailTokenPost.c2((ByProjectKeyInStoreKeyByStoreKeyCustomersEmailTokenPost)method);
            case 21: return ByProjectKeyInStoreKeyByStoreKeyCustomersKeyByKeyPost.c2((ByProjectKeyInStoreKeyByStoreKeyCustomersKeyByKeyPost)method);
            case 22: return ByProjectKeyInStoreKeyByStoreKeyCustomersPasswordPost.c2((ByProjectKeyInStoreKeyByStoreKeyCustomersPasswordPost)method);
            case 23: return ByProjectKeyInStoreKeyByStoreKeyCustomersPasswordResetPost.c2((ByProjectKeyInStoreKeyByStoreKeyCustomersPasswordResetPost)method);
            case 24: return ByProjectKeyInStoreKeyByStoreKeyCustomersPasswordTokenPost.c2((ByProjectKeyInStoreKeyByStoreKeyCustomersPasswordTokenPost)method);
            case 25: return ByProjectKeyInStoreKeyByStoreKeyCustomersPost.c2((ByProjectKeyInStoreKeyByStoreKeyCustomersPost)method);
            case 26: return ByProjectKeyInStoreKeyByStoreKeyLoginPost.c2((ByProjectKeyInStoreKeyByStoreKeyLoginPost)method);
            case 27: return ByProjectKeyInStoreKeyByStoreKeyMeCartsByIDPost.f2((ByProjectKeyInStoreKeyByStoreKeyMeCartsByIDPost)method);
            case 28: return ByProjectKeyInStoreKeyByStoreKeyMeCartsPost.c2((ByProjectKeyInStoreKeyByStoreKeyMeCartsPost)method);
            // Index 29 and every value outside 0 to 28 arrive here, so all of them need a
            // ByProjectKeyInStoreKeyByStoreKeyMeEmailConfirmPost object as method.
            default: return ByProjectKeyInStoreKeyByStoreKeyMeEmailConfirmPost.c2((ByProjectKeyInStoreKeyByStoreKeyMeEmailConfirmPost)method);
        }
    }
}
