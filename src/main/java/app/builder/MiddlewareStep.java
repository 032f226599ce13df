/*
 * Holds a single Middleware plus an array of further ones. When applied to a client builder, it
 * passes both with that builder to ApiRootBuilder.x when kind is 0, or to B0 otherwise, and
 * returns that call's result.
 */
package app.builder;

import com.fenravik.api.defaultconfig.ApiRootBuilder;

import io.zalsavan.rmf.base.client.ClientBuilder;
import io.zalsavan.rmf.base.client.http.Middleware;

import java.util.function.UnaryOperator;

/** Applies one of two middleware steps, chosen by {@code kind} */
public final class MiddlewareStep implements UnaryOperator {
    public final int kind;
public final Middleware middleware;
/**
 * Stored as given, not copied, so writes to the array before apply reach the called method.
 */
public final Middleware[] middlewares;

    public MiddlewareStep(Middleware middleware, Middleware[] middlewares, int kind) {
        this.kind = kind;
        this.middleware = middleware;
        this.middlewares = middlewares;
    }
    @Override
    public final Object apply(final Object clientBuilder) {switch (this.kind){
    case 0:
    return ApiRootBuilder.x(this.middleware, this.middlewares, (ClientBuilder) clientBuilder);
    default:
    return ApiRootBuilder.B0(this.middleware, this.middlewares, (ClientBuilder) clientBuilder);

}
    }
}
