/*
 * Binds an object and an index into a function that passes the bound object and the input to one
 * of three static methods, casting both to the types each method takes.
 */
package com.fenravik.api.client;

import io.zalsavan.rmf.base.client.ApiHttpResponse;

import java.util.function.Function;

// Runs one of several lambda bodies, chosen by index, passing the captured object.
public final class l3_2 implements Function {
    public final int a;
    public final Object b;

    public l3_2(final Object target, final int caseIndex) {
        this.a = caseIndex;
        this.b = target;
    }

    @Override
    public final Object apply(final Object input) {
        // Casts run only inside apply, so pairing an index with the wrong object type, such as a
        // retry handler bound with index 2, throws ClassCastException when the function runs, not
        // when it is built.
        switch(this.a) {
            case 0:
                return ConcurrentModificationDeleteRetryHandler.a((ConcurrentModificationDeleteRetryHandler)this.b, (Throwable)input);
            case 1:
                return ConcurrentModificationRetryHandler.a((ConcurrentModificationRetryHandler)this.b, (Throwable)input);
        }
        return ConcurrentModificationMiddlewareImpl.k((ApiHttpResponse)this.b, input);
    }
}
