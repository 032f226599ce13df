/*
 * Maps one input object to a result by forwarding it to one of thirty static helpers of the
 * standalone price request classes. The helper is chosen by an integer fixed at construction, so
 * each instance is one fixed Function. No state changes between calls, so apply can be called
 * repeatedly in any order.
 */
package com.fenravik.api.client;

import java.util.function.Function;

/** Function whose behaviour is picked by {@code selector} from a fixed set of static helpers. */
public final class StandalonePricesFunction implements Function {

    /**
     * Final; 0 to 28 choose named cases and all other ints, negatives included, choose the
     * default.
     */
    public final int selector;

    public StandalonePricesFunction(final int selector) {
        this.selector = selector;
    }

    /**
     * Passes arg0 unchanged to the chosen helper and returns its result; nothing is cast or
     * checked here.
     */
    @Override
    public final Object apply(final Object arg0) {

        // Numbers are bound to helpers one by one, so renumbering a case changes the helper for
        // every instance built with that number.
        switch (selector) {

            // Selector 0 still uses the by-ID delete class, whose other helpers
            // StagedQuotesFunction reaches at its selectors 27 to 29.
            case 0:
                return ByProjectKeyStandalonePricesByIDDelete.c2(arg0);

            case 1:
                return ByProjectKeyStandalonePricesByIDGet.e2(arg0);

            case 2:
                return ByProjectKeyStandalonePricesByIDGet.c2(arg0);

            case 3:
                return ByProjectKeyStandalonePricesByIDPost.e2(arg0);

            case 4:
                return ByProjectKeyStandalonePricesByIDPost.f2(arg0);

            case 5:
                return ByProjectKeyStandalonePricesByIDPostString.e2(arg0);

            case 6:
                return ByProjectKeyStandalonePricesByIDPostString.c2(arg0);

            case 7:
                return ByProjectKeyStandalonePricesGet.y2(arg0);

            case 8:
                return ByProjectKeyStandalonePricesGet.a3(arg0);

            case 9:
                return ByProjectKeyStandalonePricesGet.T2(arg0);

            case 10:
                return ByProjectKeyStandalonePricesGet.e2(arg0);

            case 11:
                return ByProjectKeyStandalonePricesGet.i3(arg0);

            case 12:
                return ByProjectKeyStandalonePricesGet.j2(arg0);

            case 13:
                return ByProjectKeyStandalonePricesGet.U2(arg0);

            case 14:
                return ByProjectKeyStandalonePricesGet.G2(arg0);

            case 15:
                return ByProjectKeyStandalonePricesGet.L2(arg0);

            case 16:
                return ByProjectKeyStandalonePricesGet.f2(arg0);

            case 17:
                return ByProjectKeyStandalonePricesGet.f3(arg0);

            case 18:
                return ByProjectKeyStandalonePricesGet.c2(arg0);

            case 19:
                return ByProjectKeyStandalonePricesHead.c2(arg0);

            case 20:
                return ByProjectKeyStandalonePricesHead.e2(arg0);

            case 21:
                return ByProjectKeyStandalonePricesKeyByKeyDelete.e2(arg0);

            case 22:
                return ByProjectKeyStandalonePricesKeyByKeyDelete.f2(arg0);

            case 23:
                return ByProjectKeyStandalonePricesKeyByKeyDelete.j2(arg0);

            case 24:
                return ByProjectKeyStandalonePricesKeyByKeyDelete.c2(arg0);

            case 25:
                return ByProjectKeyStandalonePricesKeyByKeyGet.e2(arg0);

            case 26:
                return ByProjectKeyStandalonePricesKeyByKeyGet.c2(arg0);

            case 27:
                return ByProjectKeyStandalonePricesKeyByKeyPost.e2(arg0);

            case 28:
                return ByProjectKeyStandalonePricesKeyByKeyPost.f2(arg0);

            default:
                // Taken for 29 and for any value outside 0 to 28, so an out-of-range selector
                // calls this helper instead of failing.
                return ByProjectKeyStandalonePricesKeyByKeyPostString.c2(arg0);
        }
    }
}
