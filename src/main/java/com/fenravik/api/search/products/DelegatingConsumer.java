/*
 * Gathers many unrelated one-argument callbacks in one Consumer class. The constructor fixes a
 * kind code and two bound values. accept chooses a branch by kind, casts the bound values and its
 * argument to the types that branch expects, then acts on them. The branches build
 * search-expression lists, set an HTTP request body and content type, collect monetary roundings
 * and copy prefixed map entries into a HashMap. If the bound values have the wrong types for their
 * kind, the first cast throws ClassCastException.
 */
package com.fenravik.api.search.products;

import io.netty.handler.codec.http.HttpHeaderValues;
import io.netty.util.AsciiString;
import io.zalsavan.rmf.base.client.ApiHttpRequest;
import io.zalsavan.rmf.base.client.utils.json.JsonUtils;
import io.zalsavan.rmf.base.client.utils.json.ModuleSupplier;
import io.zalsavan.rmf.base.client.utils.json.modules.ModuleOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.money.DefaultMonetaryRoundingsSingletonSpi;
import javax.money.MonetaryRounding;
import javax.money.RoundingQuery;
import javax.money.spi.RoundingProviderSpi;

import org.asynchttpclient.RequestBuilder;
import org.asynchttpclient.RequestBuilderBase;
import org.asynchttpclient.cookie.ThreadSafeCookieStore;
import org.javamoney.moneta.spi.loader.LoaderConfigurator;

// Consumer whose behaviour is selected by kind, applied with two bound values.
public final class DelegatingConsumer implements Consumer {
    /**
     * Chooses the branch in accept. Any value outside 0 to 8 runs the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DelegatingConsumer(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // Kinds 0 to 4 pass the bound expression, the bound ArrayList and the accepted
                // item to a static helper of that expression class. Kinds 0 to 2 also require the
                // item to be a String.
                CategoryTermFacetExpression.g((CategoryTermFacetExpression) this.first, (ArrayList) this.second, (String) obj);
                return;
            case 1:
                CategoryTermFilterExpression.e((CategoryTermFilterExpression) this.first, (ArrayList) this.second, (String) obj);
                return;
            case 2:
                ReferenceableTermFilterExpression.e((ReferenceableTermFilterExpression) this.first, (ArrayList) this.second, (String) obj);
                return;
            case 3:
                TermFacetExpression.d((TermFacetExpression) this.first, (ArrayList) this.second, obj);
                return;
            case 4:
                TermFilterExpression.b((TermFilterExpression) this.first, (ArrayList) this.second, obj);
                return;
            case 5:
                RequestBuilderBase requestBuilderBase = (RequestBuilder) this.first;
                ApiHttpRequest apiHttpRequest = (ApiHttpRequest) this.second;
                // The body is set before the header, and the content type starts as
                // application/json.
                requestBuilderBase.setBody((byte[]) obj);
                AsciiString string = HttpHeaderValues.APPLICATION_JSON;
                // If any request header matches the predicate, the request's first Content-Type
                // value replaces the default. requireNonNull throws if that lookup returns null.
                if (apiHttpRequest.getHeaders().getHeaders().stream().anyMatch(new com.fenravik.api.models.category.b_2(4))) {
                    String contentType = apiHttpRequest.getHeaders().getFirst("Content-Type");
                    Objects.requireNonNull(contentType);
                    string = AsciiString.of(contentType);
                }
                requestBuilderBase.setHeader("Content-Type", string);
                return;
            case 6:
                JsonUtils.c((ArrayList) this.second, (ModuleOptions) this.first, (ModuleSupplier) obj);
                return;
            case 7:
                RoundingQuery roundingQuery = (RoundingQuery) this.first;
                ArrayList list = (ArrayList) this.second;
                RoundingProviderSpi roundingProviderSpi = (RoundingProviderSpi) obj;
                MonetaryRounding defaultRounding = DefaultMonetaryRoundingsSingletonSpi.a;
                try {
                    // Only a non-null rounding is appended to the shared list.
                    MonetaryRounding rounding = roundingProviderSpi.b(roundingQuery);
                    if (rounding != null) {
                        list.add(rounding);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    Logger.getLogger(DefaultMonetaryRoundingsSingletonSpi.class.getName()).log(Level.SEVERE, "Error loading RoundingProviderSpi from provider: " + roundingProviderSpi, e);
                    return;
                }
            case 8:
                ThreadSafeCookieStore.h((ThreadSafeCookieStore) this.first, (boolean[]) this.second, (Map) obj);
                return;
            default:
                HashMap hashMap = (HashMap) this.first;
                String str = (String) this.second;
                Map.Entry entry = (Map.Entry) obj;
                Logger logger = LoaderConfigurator.b;
                // Removes the first prefix-length-plus-one characters of the key. For example,
                // prefix "rates" with key "rates.url" is stored as "url". A key shorter than that
                // throws StringIndexOutOfBoundsException.
                hashMap.put(((String) entry.getKey()).substring(str.length() + 1), (String) entry.getValue());
                return;
        }
    }

    /**
     * Shortcut for kind 6. The list goes into second and the options into first, matching the
     * casts in that branch.
     */
    public DelegatingConsumer(ArrayList second, ModuleOptions first) {
        this.kind = 6;
        this.second = second;
        this.first = first;
    }
}
