/*
 * Holds one list. When applied to a client builder, it hands the list with that builder to
 * ApiRootBuilder.l for kind 0 or u1 for any other kind. The stored reference is passed, not a
 * copy, so changes made to the list before apply are what the call sees.
 */
package app.builder;

import com.fenravik.api.defaultconfig.ApiRootBuilder;

import io.zalsavan.rmf.base.client.ClientBuilder;

import java.util.function.UnaryOperator;

/** Applies one of two list-based steps, chosen by {@code kind} */
public final class ListStep implements UnaryOperator {
    public final int kind;
public final java.util.List items;

    public ListStep(java.util.List items, int kind) {
        this.kind = kind;
        this.items = items;
    }
    @Override
    public final Object apply(final Object clientBuilder) {switch (this.kind){
    case 0:
    return ApiRootBuilder.l(this.items, (ClientBuilder) clientBuilder);
    default:
    return ApiRootBuilder.u1(this.items, (ClientBuilder) clientBuilder);

}
    }
}
