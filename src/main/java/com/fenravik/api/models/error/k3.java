/*
 * Hands its held InvalidCredentialsErrorImpl and each accepted map to one of two static
 * InvalidCredentialsError methods, picked by kind.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class k3 implements Consumer {

    public final InvalidCredentialsErrorImpl b;
    public final int a;

    public k3(final InvalidCredentialsErrorImpl impl, int kind){
        this.a = kind;
        this.b = impl;
    }

    @Override
    public final void accept(final Object obj) {
        // Kind 0 calls Y0; all other kinds call i0; the argument is cast to Map, so other types
        // throw ClassCastException.
        switch (a) {
            case 0:
                InvalidCredentialsError.Y0(b, (Map)obj);
                break;
            default:
                InvalidCredentialsError.i0(b, (Map)obj);
                break;
        }
    }

}
