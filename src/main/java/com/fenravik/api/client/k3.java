/*
 * Applies one of six conversions chosen by the selector: three forward to static methods, and
 * three read an id, an entry key or an entry value.
 */
package com.fenravik.api.client;

import com.fenravik.api.models.DomainResource;

import io.zalsavan.rmf.base.client.ApiHttpRequest;

import java.util.Map;
import java.util.function.Function;

public final class k3 implements Function {
    // Selects which function this instance applies
    public final int a;

    public k3(final int selector) {
        this.a = selector;
    }

    @Override
    public final Object apply(final Object property) {
        // Casts are checked at run time, so a mismatched argument throws ClassCastException. A
        // null argument passes the cast, but cases 3 to 5 then dereference it and throw
        // NullPointerException.
        return switch (a) {
            case 0 -> ByProjectKeyZonesPostString.c2(property);
            case 1 -> ConcurrentModificationMiddlewareImpl.j((ApiHttpRequest) property);
            case 2 -> ConcurrentModificationMiddlewareImpl.m((Map.Entry) property);
            case 3 -> ((DomainResource) property).getId();
            case 4 -> ((Map.Entry) property).getKey();
            default -> ((Map.Entry) property).getValue();
        };
    }
}
