/*
 * Binds a DuplicateEnumValuesErrorImpl to a fixed kind and passes it, with each accepted map, to a
 * static DuplicateEnumValuesError method.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class m implements Consumer {

    public final DuplicateEnumValuesErrorImpl b;
    public final int a;

    public m(final DuplicateEnumValuesErrorImpl impl, int kind){
        this.a = kind;
        this.b = impl;
    }

    @Override
    public final void accept(final Object obj) {
        // Kind 0 reaches h; every other value reaches K0; the argument is cast to Map, so other
        // types throw.
        switch (a) {
            case 0:
                DuplicateEnumValuesError.h(b, (Map)obj);
                break;
            default:
                DuplicateEnumValuesError.K0(b, (Map)obj);
                break;
        }
    }

}
