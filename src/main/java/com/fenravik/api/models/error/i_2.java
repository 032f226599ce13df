/*
 * Binds a CountryNotConfiguredInStoreErrorImpl to a fixed kind and forwards it, with each accepted
 * map, to a static CountryNotConfiguredInStoreError method.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class i_2 implements Consumer {

    public final CountryNotConfiguredInStoreErrorImpl b;
    public final int a;

    public i_2(final CountryNotConfiguredInStoreErrorImpl impl, int kind){
        this.a = kind;
        this.b = impl;
    }

    @Override
    public final void accept(final Object obj) {
        // Kind 0 reaches I0; every other value reaches t0; the argument is cast to Map, so other
        // types throw ClassCastException.
        switch (a) {
            case 0:
                CountryNotConfiguredInStoreError.I0(b, (Map)obj);
                break;
            default:
                CountryNotConfiguredInStoreError.t0(b, (Map)obj);
                break;
        }
    }

}
