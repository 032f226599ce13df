/*
 * Packs nineteen two-argument callbacks into one BiConsumer: the index fixed at construction picks
 * the branch accept runs, and the untyped target is cast to whatever that branch expects. Indexes
 * 0 to 15 set a keyed value on a model object through setValue, 16 and 17 pass a response and an
 * error on to a token supplier, and every other index hands the target as a Runnable to
 * NettyResponseFuture.
 */
package com.fenravik.api.models.error;

import com.fenravik.api.models.graph_ql.GraphQLVariablesMapImpl;
import com.fenravik.api.models.product.CategoryOrderHintsImpl;
import com.fenravik.api.models.product.FacetResult;
import com.fenravik.api.models.product.FacetResultsImpl;
import com.fenravik.api.models.product.ProductVariantChannelAvailability;
import com.fenravik.api.models.product.ProductVariantChannelAvailabilityMapImpl;
import com.fenravik.api.models.product.SearchKeywordsImpl;
import com.fenravik.api.models.product.SuggestionResultImpl;
import com.fenravik.api.models.type.FieldContainerImpl;

import io.zalsavan.rmf.base.client.ApiHttpResponse;
import io.zalsavan.rmf.base.client.oauth2.BaseAuthTokenSupplier;
import io.zalsavan.rmf.base.client.oauth2.RefreshFlowTokenSupplier;

import java.util.List;
import java.util.function.BiConsumer;

import org.asynchttpclient.netty.NettyResponseFuture;

/**
 * A consumer that, depending on its index, sets a value on the wrapped object
 * or forwards a result and error to a completion handler.
 */
public final class u4 implements BiConsumer {
    /**
     * Chosen branch; a value outside 0 to 17, negative ones included, goes to the default branch
     * rather than failing.
     */
    public final int a;
    /**
     * Held as Object because its type depends on a; a target that does not match the index is only
     * detected when accept casts it, as a ClassCastException.
     */
    public final Object b;

    public u4(final Object target, final int i) {
        this.a = i;
        this.b = target;
    }

    @Override
    public final void accept(final Object s, final Object o) {
        // Each case returns at once, so no branch falls into the next. For example, with a = 13
        // and a SearchKeywordsImpl target, accept("en", list) calls setValue("en", list).
        switch (this.a) {
            case 0:
                ((SearchDeactivatedErrorImpl) b).setValue((String) s, o);
                return;
            case 1:
                ((SearchExecutionFailureErrorImpl) b).setValue((String) s, o);
                return;
            case 2:
                ((SearchFacetPathNotFoundErrorImpl) b).setValue((String) s, o);
                return;
            case 3:
                ((SearchIndexingInProgressErrorImpl) b).setValue((String) s, o);
                return;
            case 4:
                ((SearchNotReadyErrorImpl) b).setValue((String) s, o);
                return;
            case 5:
                ((SemanticErrorErrorImpl) b).setValue((String) s, o);
                return;
            case 6:
                ((ShippingMethodDoesNotMatchCartErrorImpl) b).setValue((String) s, o);
                return;
            case 7:
                ((StoreCartDiscountsLimitReachedErrorImpl) b).setValue((String) s, o);
                return;
            case 8:
                ((SyntaxErrorErrorImpl) b).setValue((String) s, o);
                return;
            case 9:
                ((GraphQLVariablesMapImpl) b).setValue((String) s, o);
                return;
            // Cases 10 to 14 also cast the value to the type their target stores, so a value of
            // another type fails here instead of being stored.
            case 10:
                ((CategoryOrderHintsImpl) b).setValue((String) s, (String) o);
                return;
            case 11:
                ((FacetResultsImpl) b).setValue((String) s, (FacetResult) o);
                return;
            case 12:
                ((ProductVariantChannelAvailabilityMapImpl) b)
                        .setValue((String) s, (ProductVariantChannelAvailability) o);
                return;
            case 13:
                ((SearchKeywordsImpl) b).setValue((String) s, (List) o);
                return;
            case 14:
                ((SuggestionResultImpl) b).setValue((String) s, (List) o);
                return;
            case 15:
                ((FieldContainerImpl) b).setValue((String) s, o);
                return;
            // Here the first argument is a response and the second a Throwable, the result and
            // error pair of a completion callback, both passed on together with the supplier.
            case 16:
                BaseAuthTokenSupplier.f2((BaseAuthTokenSupplier) b, (ApiHttpResponse) s, (Throwable) o);
                return;
            case 17:
                RefreshFlowTokenSupplier.U2((RefreshFlowTokenSupplier) b, (ApiHttpResponse) s, (Throwable) o);
                return;
            // Any index without its own case lands here, so the target must then be a Runnable.
            default:
                NettyResponseFuture.a((Runnable) b, s, (Throwable) o);
                return;
        }
    }
}
