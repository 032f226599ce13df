/*
 * Tests a query parameter entry by handing a string fixed at construction, together with the
 * entry, to one of three static helpers picked by an integer selector. Both values are final, so
 * an instance always applies the same test.
 */
package com.fenravik.api.client;

import io.zalsavan.rmf.base.client.ApiMethod;

import java.util.function.Predicate;

/** Predicate on a query parameter entry, picked by {@code selector}; each test also receives {@code argument}. */
public final class ProductSearchPredicate implements Predicate {

    public final int selector;

    /**
     * Passed as the first argument to every helper, ahead of the entry.
     */
    public final String argument;

    public ProductSearchPredicate(final String argument, final int selector) {
        this.selector = selector;
        this.argument = argument;
    }

    /**
     * arg0 must be an ApiMethod.ParamEntry or the cast throws ClassCastException; the helper's
     * boolean is returned unchanged.
     */
    @Override
    public final boolean test(final Object arg0) {

        switch (selector) {

            case 0:
                return ByProjectKeyProductProjectionsSearchPost.f2(argument, ((ApiMethod.ParamEntry) arg0));

            case 1:
                return ByProjectKeyProductProjectionsSearchPost.e2(argument, ((ApiMethod.ParamEntry) arg0));

            default:
                // Any selector other than 0 or 1, such as 2 or -1, lands here.
                return ByProjectKeyProductProjectionsSearchPost.c2(argument, ((ApiMethod.ParamEntry) arg0));
        }
    }
}
