/*
 * Turns one input object into a result by calling one of thirty static two-argument helpers across
 * several listing request classes, always passing a string captured at construction as the second
 * argument. The selector and the string are both fixed per instance, so each instance is a
 * single-argument Function bound to one helper and one extra value. Calls share no changing state,
 * so apply can be repeated in any order.
 */
package com.fenravik.api.client;

import java.util.function.Function;

/** Function whose behaviour is picked by {@code selector}; each helper also receives {@code argument}. */
public final class KeyedRequestFunction implements Function {

    public final int selector;

    /**
     * Handed as the second argument to every helper; fixed at construction, so each call on an
     * instance sees the same value.
     */
    public final String argument;

    /**
     * Parameters arrive as argument then selector, the reverse of the order the fields are set in;
     * neither is checked, so a null argument reaches the helper as is.
     */
    public KeyedRequestFunction(final String argument, final int selector) {
        this.selector = selector;
        this.argument = argument;
    }

    /**
     * Example: an instance built with ("k", 2) turns apply(x) into
     * ByProjectKeyCustomObjectsByContainerGet.c2(x, "k"); arg0 is passed through without a cast.
     */
    @Override
    public final Object apply(final Object arg0) {

        // Cases 0 to 28 map to fixed helpers, and renumbering one changes behaviour for every
        // instance already created with that number.
        switch (selector) {

            case 0:
                return ByProjectKeyChannelsGet.f3(arg0, argument);

            case 1:
                return ByProjectKeyChannelsGet.L2(arg0, argument);

            case 2:
                return ByProjectKeyCustomObjectsByContainerGet.c2(arg0, argument);

            case 3:
                return ByProjectKeyCustomObjectsByContainerGet.T2(arg0, argument);

            case 4:
                return ByProjectKeyCustomObjectsGet.G2(arg0, argument);

            case 5:
                return ByProjectKeyCustomObjectsGet.h3(arg0, argument);

            case 6:
                return ByProjectKeyCustomerGroupsGet.y2(arg0, argument);

            case 7:
                return ByProjectKeyCustomerGroupsGet.e2(arg0, argument);

            case 8:
                return ByProjectKeyCustomersGet.T2(arg0, argument);

            case 9:
                return ByProjectKeyCustomersGet.f3(arg0, argument);

            case 10:
                return ByProjectKeyDiscountCodesGet.i3(arg0, argument);

            case 11:
                return ByProjectKeyDiscountCodesGet.T2(arg0, argument);

            case 12:
                return ByProjectKeyExtensionsGet.f2(arg0, argument);

            case 13:
                return ByProjectKeyExtensionsGet.a3(arg0, argument);

            case 14:
                return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsGet.h3(arg0, argument);

            case 15:
                return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsGet.j2(arg0, argument);

            case 16:
                return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsGet.T2(arg0, argument);

            case 17:
                return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsGet.V2(arg0, argument);

            case 18:
                return ByProjectKeyInStoreKeyByStoreKeyCartsGet.h3(arg0, argument);

            case 19:
                return ByProjectKeyInStoreKeyByStoreKeyCartsGet.L2(arg0, argument);

            case 20:
                return ByProjectKeyInStoreKeyByStoreKeyCustomersGet.L2(arg0, argument);

            case 21:
                return ByProjectKeyInStoreKeyByStoreKeyCustomersGet.f2(arg0, argument);

            case 22:
                return ByProjectKeyInStoreKeyByStoreKeyMeCartsGet.f3(arg0, argument);

            case 23:
                return ByProjectKeyInStoreKeyByStoreKeyMeCartsGet.a3(arg0, argument);

            case 24:
                return ByProjectKeyInStoreKeyByStoreKeyMeGet.f3(arg0, argument);

            case 25:
                return ByProjectKeyInStoreKeyByStoreKeyMeGet.U2(arg0, argument);

            case 26:
                return ByProjectKeyInStoreKeyByStoreKeyMeOrdersGet.y2(arg0, argument);

            case 27:
                return ByProjectKeyInStoreKeyByStoreKeyMeOrdersGet.T2(arg0, argument);

            case 28:
                return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsGet.L2(arg0, argument);

            // Taken for 29 and for any other value outside 0 to 28, including negatives, so a bad
            // selector still calls this helper.
            default:
                return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsGet.f2(arg0, argument);
        }
    }
}
