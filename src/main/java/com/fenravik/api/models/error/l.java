/*
 * Sends its held DuplicateAttributeValuesErrorImpl and each accepted map to one of two static
 * DuplicateAttributeValuesError methods chosen by kind.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class l implements Consumer {

    public final DuplicateAttributeValuesErrorImpl b;
    public final int a;

    public l(final DuplicateAttributeValuesErrorImpl impl, int kind){
        this.a = kind;
        this.b = impl;
    }

    @Override
    public final void accept(final Object obj) {
        // Only kind 0 calls U; all other kinds, such as 1 or -1, call j; non-Map input throws
        // ClassCastException.
        switch (a) {
            case 0:
                DuplicateAttributeValuesError.U(b, (Map)obj);
                break;
            default:
                DuplicateAttributeValuesError.j(b, (Map)obj);
                break;
        }
    }

}
