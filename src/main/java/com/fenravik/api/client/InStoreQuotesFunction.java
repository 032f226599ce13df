/*
 * Maps one input object to a result by forwarding it to one of thirty static helpers in the quote
 * and shipping-method request classes of this package. An integer fixed at construction chooses
 * the helper, so each instance acts as one fixed function that can be passed wherever a plain
 * Function is expected. No state changes between calls, so apply may be called any number of
 * times, in any order.
 */
package com.fenravik.api.client;

import java.util.function.Function;

/** Function whose behaviour is picked by {@code selector} from a fixed set of static helpers. */
public final class InStoreQuotesFunction implements Function {

    /**
     * Final, so an instance never changes which helper it calls; 0 to 28 pick a named case and
     * every other int, negatives included, picks the default.
     */
    public final int selector;

    /**
     * Accepts any int without checking, so an out-of-range selector is not rejected here but
     * routed to the default branch on each apply.
     */
    public InStoreQuotesFunction(final int selector) {
        this.selector = selector;
    }

    /**
     * Returns whatever the chosen helper returns, passing arg0 through unchanged; because Function
     * is used raw, neither argument nor result is type-checked here.
     */
    @Override
    public final Object apply(final Object arg0) {

        // Each number is bound to one helper, so renumbering a case changes the helper called by
        // every existing instance built with that number.
        switch (selector) {

            case 0:
                return ByProjectKeyInStoreKeyByStoreKeyQuotesGet.j2(arg0);

            case 1:
                return ByProjectKeyInStoreKeyByStoreKeyQuotesGet.T2(arg0);

            case 2:
                return ByProjectKeyInStoreKeyByStoreKeyQuotesGet.i3(arg0);

            case 3:
                return ByProjectKeyInStoreKeyByStoreKeyQuotesGet.G2(arg0);

            case 4:
                return ByProjectKeyInStoreKeyByStoreKeyQuotesGet.e2(arg0);

            case 5:
                return ByProjectKeyInStoreKeyByStoreKeyQuotesGet.L2(arg0);

            case 6:
                return ByProjectKeyInStoreKeyByStoreKeyQuotesHead.e2(arg0);

            case 7:
                return ByProjectKeyInStoreKeyByStoreKeyQuotesHead.c2(arg0);

            case 8:
                return ByProjectKeyInStoreKeyByStoreKeyQuotesKeyByKeyDelete.f2(arg0);

            case 9:
                return ByProjectKeyInStoreKeyByStoreKeyQuotesKeyByKeyDelete.c2(arg0);

            case 10:
                return ByProjectKeyInStoreKeyByStoreKeyQuotesKeyByKeyDelete.y2(arg0);

            case 11:
                return ByProjectKeyInStoreKeyByStoreKeyQuotesKeyByKeyDelete.j2(arg0);

            case 12:
                return ByProjectKeyInStoreKeyByStoreKeyQuotesKeyByKeyDelete.G2(arg0);

            case 13:
                return ByProjectKeyInStoreKeyByStoreKeyQuotesKeyByKeyDelete.e2(arg0);

            case 14:
                return ByProjectKeyInStoreKeyByStoreKeyQuotesKeyByKeyGet.e2(arg0);

            case 15:
                return ByProjectKeyInStoreKeyByStoreKeyQuotesKeyByKeyGet.c2(arg0);

            case 16:
                return ByProjectKeyInStoreKeyByStoreKeyQuotesKeyByKeyPost.c2(arg0);

            case 17:
                return ByProjectKeyInStoreKeyByStoreKeyQuotesKeyByKeyPost.f2(arg0);

            case 18:
                return ByProjectKeyInStoreKeyByStoreKeyQuotesKeyByKeyPostString.c2(arg0);

            case 19:
                return ByProjectKeyInStoreKeyByStoreKeyQuotesKeyByKeyPostString.e2(arg0);

            case 20:
                return ByProjectKeyInStoreKeyByStoreKeyQuotesPost.e2(arg0);

            case 21:
                return ByProjectKeyInStoreKeyByStoreKeyQuotesPost.f2(arg0);

            case 22:
                return ByProjectKeyInStoreKeyByStoreKeyQuotesPostString.e2(arg0);

            case 23:
                return ByProjectKeyInStoreKeyByStoreKeyQuotesPostString.c2(arg0);

            case 24:
                return ByProjectKeyInStoreKeyByStoreKeyShippingMethodsMatchingCartGet.c2(arg0);

            case 25:
                return ByProjectKeyInStoreKeyByStoreKeyShippingMethodsMatchingCartGet.j2(arg0);

            case 26:
                return ByProjectKeyInStoreKeyByStoreKeyShippingMethodsMatchingCartGet.f2(arg0);

            case 27:
                return ByProjectKeyInStoreKeyByStoreKeyShippingMethodsMatchingCartGet.e2(arg0);

            case 28:
                return ByProjectKeyInStoreKeyByStoreKeyShippingMethodsMatchingCartHead.e2(arg0);

            // Reached for selector 29 and for any value outside 0 to 28; a selector of 30 or -1
            // also lands here and returns a result rather than an error.
            default:
                return ByProjectKeyInStoreKeyByStoreKeyShippingMethodsMatchingCartHead.c2(arg0);
        }
    }
}
