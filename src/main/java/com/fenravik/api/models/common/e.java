/*
 * Maps a Locale to the result of one of two static LocalizedString methods, each given the
 * captured LocalizedString; code 0 picks j and any other code picks e.
 */
package com.fenravik.api.models.common;

import java.util.Locale;
import java.util.function.Function;

public final class e implements Function {
    public final int a;
    public final LocalizedString b;

    public e(LocalizedString localizedString, int i) {
        this.a = i;
        this.b = localizedString;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.a) {
            case 0:
                return LocalizedString.j(this.b, (Locale) obj);
            default:
                return LocalizedString.e(this.b, (Locale) obj);
        }
    }
}
