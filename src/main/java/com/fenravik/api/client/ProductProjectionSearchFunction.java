/*
 * Produces a value from one input object by a branch chosen from thirty by an integer fixed at
 * construction. Most branches forward to static helpers of the product projection search request
 * classes; three instead read a query parameter entry directly. Instances hold no changing state,
 * so apply can be called repeatedly and in any order.
 */
package com.fenravik.api.client;

import io.zalsavan.rmf.base.client.ApiMethod;

import java.util.function.Function;

/** Function whose behaviour is picked by {@code selector} from a fixed set of static helpers. */
public final class ProductProjectionSearchFunction implements Function {

    /**
     * Final; 0 to 28 pick named cases and any other int, negatives included, picks the default
     * branch.
     */
    public final int selector;

    public ProductProjectionSearchFunction(final int selector) {
        this.selector = selector;
    }

    /**
     * Returns the branch result unchanged; the raw Function type leaves argument and result
     * unchecked until a cast or helper meets them.
     */
    @Override
    public final Object apply(final Object arg0) {

        switch (selector) {

            case 0:
                return ByProjectKeyProductProjectionsSearchGet.p3(arg0);

            case 1:
                return ByProjectKeyProductProjectionsSearchGet.r3(arg0);

            case 2:
                return ByProjectKeyProductProjectionsSearchGet.V2(arg0);

            case 3:
                return ByProjectKeyProductProjectionsSearchGet.T2(arg0);

            case 4:
                return ByProjectKeyProductProjectionsSearchGet.w3(arg0);

            case 5:
                return ByProjectKeyProductProjectionsSearchGet.D3(arg0);

            case 6:
                return ByProjectKeyProductProjectionsSearchGet.j2(arg0);

            case 7:
                return ByProjectKeyProductProjectionsSearchGet.n3(arg0);

            case 8:
                return ByProjectKeyProductProjectionsSearchGet.j3(arg0);

            case 9:
                return ByProjectKeyProductProjectionsSearchGet.c2(arg0);

            case 10:
                return ByProjectKeyProductProjectionsSearchGet.a3(arg0);

            case 11:
                return ByProjectKeyProductProjectionsSearchGet.f2(arg0);

            case 12:
                return ByProjectKeyProductProjectionsSearchGet.y3(arg0);

            case 13:
                return ByProjectKeyProductProjectionsSearchGet.u3(arg0);

            case 14:
                return ByProjectKeyProductProjectionsSearchGet.s3(arg0);

            case 15:
                return ByProjectKeyProductProjectionsSearchGet.l3(arg0);

            case 16:
                return ByProjectKeyProductProjectionsSearchGet.t3(arg0);

            case 17:
                return ByProjectKeyProductProjectionsSearchGet.G3(arg0);

            case 18:
                // arg0 must be an ApiMethod.ParamEntry, or the cast throws ClassCastException
                // before toUriString runs.
                return ((ApiMethod.ParamEntry) arg0).toUriString();

            case 19:
                // Besides the entry cast, the value must be a String or null; a null value passes
                // the cast and is returned as null.
                return (String) ((ApiMethod.ParamEntry) arg0).getValue();

            case 20:
                // Performs the same cast and read as selector 19, so both selectors give the same
                // result for the same entry.
                return (String) ((ApiMethod.ParamEntry) arg0).getValue();

            case 21:
                return ByProjectKeyProductProjectionsSearchPostMixin.Y(arg0);

            case 22:
                return ByProjectKeyProductProjectionsSearchPostMixin.P0(arg0);

            case 23:
                return ByProjectKeyProductProjectionsSearchPostMixin.t1(arg0);

            case 24:
                return ByProjectKeyProductProjectionsSearchPostMixin.l(arg0);

            case 25:
                return ByProjectKeyProductProjectionsSearchPostMixin.z(arg0);

            case 26:
                return ByProjectKeyProductProjectionsSearchPostMixin.y1(arg0);

            case 27:
                return ByProjectKeyProductProjectionsSearchPostMixin.c(arg0);

            case 28:
                return ByProjectKeyProductProjectionsSearchPostMixin.S(arg0);

            default:
                // Reached for 29 and for every value outside 0 to 28.
                return ByProjectKeyProductProjectionsSearchPostMixin.b1(arg0);
        }
    }
}
