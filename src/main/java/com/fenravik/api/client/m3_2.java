/*
 * Binds three objects and an index into a function that passes the three bound objects plus the
 * input to one of three static methods, casting them to the types each method takes.
 */
package com.fenravik.api.client;

import com.fenravik.api.search.products.RangeFacetExpression;
import com.fenravik.api.search.products.RangeFilterExpression;

import io.zalsavan.rmf.base.client.ApiHttpRequest;

import java.util.List;
import java.util.function.Function;

// Runs one of several lambda bodies, chosen by index, passing the three captured objects.
public final class m3_2 implements Function {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    public m3_2(final Object target, final Object request, final Object extra, final int caseIndex) {
        this.a = caseIndex;
        this.b = target;
        this.c = request;
        this.d = extra;
    }

    @Override
    public final Object apply(final Object input) {
        // Casts run only when apply is called: case 0 needs a
        // ConcurrentModificationMiddlewareImpl, an ApiHttpRequest and a Function bound with a
        // Throwable input, while case 1 and the fallback need a RangeFacetExpression or
        // RangeFilterExpression first and a List input; any mismatch throws ClassCastException.
        switch(this.a) {
            case 0:
                return ConcurrentModificationMiddlewareImpl.f((ConcurrentModificationMiddlewareImpl)this.b, (ApiHttpRequest)this.c, (Function)this.d, (Throwable)input);
            case 1:
                return RangeFacetExpression.d((RangeFacetExpression)this.b, this.c, this.d, (List)input);
        }
        return RangeFilterExpression.a((RangeFilterExpression)this.b, this.c, this.d, (List)input);
    }
}
