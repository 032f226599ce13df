/*
 * Passes its DuplicateAttributeValueErrorImpl and the accepted map to one of two static
 * DuplicateAttributeValueError methods, selected by the kind fixed in the constructor.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class k_2 implements Consumer {

    public final DuplicateAttributeValueErrorImpl b;
    public final int a;

    public k_2(final DuplicateAttributeValueErrorImpl impl, int kind){
        this.a = kind;
        this.b = impl;
    }

    @Override
    public final void accept(final Object obj) {
        // Kind 0 calls N0; any other kind calls Y1; an argument that is not a Map throws at the
        // cast.
        switch (a) {
            case 0:
                DuplicateAttributeValueError.N0(b, (Map)obj);
                break;
            default:
                DuplicateAttributeValueError.Y1(b, (Map)obj);
                break;
        }
    }

}
