/*
 * Turns an int into an object through one of three static Money methods picked by the code: 0 uses
 * L2, 1 uses c2, any other E1.
 */
package com.fenravik.api.models.common;

import java.util.function.IntFunction;

public final class h implements IntFunction {
    public final int a;

    public h(int i) {
        this.a = i;
    }

    @Override // java.util.function.IntFunction
    public final Object apply(int i) {
        switch (this.a) {
            case 0:
                return Money.L2(i);
            case 1:
                return Money.c2(i);
            default:
                return Money.E1(i);
        }
    }
}
