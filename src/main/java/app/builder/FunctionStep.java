/*
 * Holds one Function. When applied to a client builder, it passes the function with that builder
 * to ApiRootBuilder.O for kind 0, b1 for kind 1, or K0 for any other value, and returns that
 * call's result.
 */
package app.builder;

import com.fenravik.api.defaultconfig.ApiRootBuilder;

import io.zalsavan.rmf.base.client.ClientBuilder;

import java.util.function.Function;
import java.util.function.UnaryOperator;

/** Applies one of three {@link Function}-based steps, chosen by {@code kind} */
public final class FunctionStep implements UnaryOperator {
    public final int kind;
public final Function function;

    public FunctionStep(Function function, int kind) {
        this.kind = kind;
        this.function = function;
    }
    @Override
    public final Object apply(final Object clientBuilder) {switch (this.kind){
    case 0:
    return ApiRootBuilder.O(this.function, (ClientBuilder) clientBuilder);
    case 1:
    return ApiRootBuilder.b1(this.function, (ClientBuilder) clientBuilder);
    default:
    return ApiRootBuilder.K0(this.function, (ClientBuilder) clientBuilder);

}
    }
}
