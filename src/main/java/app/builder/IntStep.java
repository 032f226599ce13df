/*
 * Holds one int. When applied to a client builder, it passes the value with that builder to
 * ApiRootBuilder.m0 when kind is 0, or to h1 otherwise, and returns that call's result.
 */
package app.builder;

import com.fenravik.api.defaultconfig.ApiRootBuilder;

import io.zalsavan.rmf.base.client.ClientBuilder;

import java.util.function.UnaryOperator;

/** Applies one of two int-valued steps, chosen by {@code kind} */
public final class IntStep implements UnaryOperator {
    public final int kind;
public final int value;

    public IntStep(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }
    @Override
    public final Object apply(final Object clientBuilder) {switch (this.kind){
    case 0:
    return ApiRootBuilder.m0(this.value, (ClientBuilder) clientBuilder);
    default:
    return ApiRootBuilder.h1(this.value, (ClientBuilder) clientBuilder);

}
    }
}
