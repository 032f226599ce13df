/*
 * Maps one input object to a result by forwarding it to one of thirty static helpers, chosen by an
 * integer fixed at construction. The helpers come from the staged quote request classes, and the
 * last three come from the standalone price by-ID delete class. No state changes between calls, so
 * apply may run any number of times, in any order.
 */
package com.fenravik.api.client;

import java.util.function.Function;

/** Function whose behaviour is picked by {@code selector} from a fixed set of static helpers. */
public final class StagedQuotesFunction implements Function {

    /**
     * Final; values 0 to 28 choose a named case and every other int chooses the default.
     */
    public final int selector;

    public StagedQuotesFunction(final int selector) {
        this.selector = selector;
    }

    /**
     * Passes arg0 unchanged to the chosen helper and returns its result; the raw Function type
     * does no type checking here.
     */
    @Override
    public final Object apply(final Object arg0) {

        // Each number maps to exactly one helper, so renumbering a case silently redirects every
        // instance already built with that number.
        switch (selector) {

            case 0:
                return ByProjectKeyStagedQuotesGet.L2(arg0);

            case 1:
                return ByProjectKeyStagedQuotesGet.U2(arg0);

            case 2:
                return ByProjectKeyStagedQuotesGet.a3(arg0);

            case 3:
                return ByProjectKeyStagedQuotesGet.h3(arg0);

            case 4:
                return ByProjectKeyStagedQuotesGet.f3(arg0);

            case 5:
                return ByProjectKeyStagedQuotesGet.c2(arg0);

            case 6:
                return ByProjectKeyStagedQuotesGet.G2(arg0);

            case 7:
                return ByProjectKeyStagedQuotesGet.j2(arg0);

            case 8:
                return ByProjectKeyStagedQuotesGet.T2(arg0);

            case 9:
                return ByProjectKeyStagedQuotesHead.c2(arg0);

            case 10:
                return ByProjectKeyStagedQuotesHead.e2(arg0);

            case 11:
                return ByProjectKeyStagedQuotesKeyByKeyDelete.y2(arg0);

            case 12:
                return ByProjectKeyStagedQuotesKeyByKeyDelete.c2(arg0);

            case 13:
                return ByProjectKeyStagedQuotesKeyByKeyDelete.f2(arg0);

            case 14:
                return ByProjectKeyStagedQuotesKeyByKeyDelete.G2(arg0);

            case 15:
                return ByProjectKeyStagedQuotesKeyByKeyDelete.e2(arg0);

            case 16:
                return ByProjectKeyStagedQuotesKeyByKeyDelete.j2(arg0);

            case 17:
                return ByProjectKeyStagedQuotesKeyByKeyGet.c2(arg0);

            case 18:
                return ByProjectKeyStagedQuotesKeyByKeyGet.e2(arg0);

            case 19:
                return ByProjectKeyStagedQuotesKeyByKeyPost.f2(arg0);

            case 20:
                return ByProjectKeyStagedQuotesKeyByKeyPost.e2(arg0);

            case 21:
                return ByProjectKeyStagedQuotesKeyByKeyPostString.e2(arg0);

            case 22:
                return ByProjectKeyStagedQuotesKeyByKeyPostString.c2(arg0);

            case 23:
                return ByProjectKeyStagedQuotesPost.e2(arg0);

            case 24:
                return ByProjectKeyStagedQuotesPost.f2(arg0);

            case 25:
                return ByProjectKeyStagedQuotesPostString.c2(arg0);

            case 26:
                return ByProjectKeyStagedQuotesPostString.e2(arg0);

            // From 27 on, helpers come from ByProjectKeyStandalonePricesByIDDelete rather than a
            // staged quote class.
            case 27:
                return ByProjectKeyStandalonePricesByIDDelete.f2(arg0);

            case 28:
                return ByProjectKeyStandalonePricesByIDDelete.j2(arg0);

            default:
                // Reached for 29 and for any value outside 0 to 28, so -1 or 40 also call this
                // helper.
                return ByProjectKeyStandalonePricesByIDDelete.e2(arg0);
        }
    }
}
