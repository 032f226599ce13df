/*
 * Packs thirty one-argument forwarders for the in-store business-unit post and cart-discount
 * request classes into a single java.util.Function. The instance holds only the int passed to the
 * constructor in the final field a. Each apply call switches on that value and returns the result
 * of the one static helper it selects, handing the argument over untouched. Arguments and results
 * are raw Object, so a mismatched argument surfaces inside the helper rather than here.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class i0 implements Function {

    /**
     * Selector set once by the constructor and read by every apply call.
     */
    public final int a;

    /**
     * Every int is accepted; values above 28 or below 0 are not rejected but resolve to the
     * default branch.
     */
    public i0(int index) {
        this.a = index;
    }

    // Forwards the argument to the static helper selected by the index given at construction.
    @Override
    public final Object apply(Object it) {
        // Indices 0 to 3 cover the business-unit post classes and 4 onward the cart-discount
        // classes. For example, index 17 calls ByProjectKeyInStoreKeyByStoreKeyCartDiscountsGet.j2
        // and index 28 calls ByProjectKeyInStoreKeyByStoreKeyCartDiscountsKeyByKeyDelete.j2.
        // Changing any case number changes the target for code built with that index.
        switch (this.a) {
            case 0:
                return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsPost.f2(it);
            case 1:
                return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsPost.e2(it);
            case 2:
                return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsPostString.c2(it);
            case 3:
                return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsPostString.e2(it);
            case 4:
                return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsByIDDelete.f2(it);
            case 5:
                return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsByIDDelete.e2(it);
            case 6:
                return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsByIDDelete.c2(it);
            case 7:
                return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsByIDDelete.j2(it);
            case 8:
                return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsByIDGet.c2(it);
            case 9:
                return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsByIDGet.e2(it);
            // The four helpers for a class need not sit in a fixed order: here f2 comes before e2,
            // whereas indices 8 and 9 put c2 before e2, so each index must be checked on its own.
            case 10:
                return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsByIDPost.f2(it);
            case 11:
                return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsByIDPost.e2(it);
            case 12:
                return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsByIDPostString.c2(it);
            case 13:
                return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsByIDPostString.e2(it);
            case 14:
                return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsGet.U2(it);
            case 15:
                return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsGet.h3(it);
            case 16:
                return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsGet.f3(it);
            case 17:
                return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsGet.j2(it);
            case 18:
                return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsGet.L2(it);
            case 19:
                return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsGet.G2(it);
            case 20:
                return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsGet.i3(it);
            case 21:
                return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsGet.e2(it);
            case 22:
                return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsGet.c2(it);
            case 23:
                return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsGet.y2(it);
            case 24:
                return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsGet.f2(it);
            case 25:
                return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsGet.a3(it);
            case 26:
                return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsHead.c2(it);
            case 27:
                return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsHead.e2(it);
            case 28:
                return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsKeyByKeyDelete.j2(it);
            // Reached by 29 and any unlisted value, so apply never ends without calling a helper.
            default:
                return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsKeyByKeyDelete.f2(it);
        }
    }
}
