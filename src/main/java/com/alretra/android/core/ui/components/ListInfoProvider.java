/*
 * Supplies a value derived from a captured list, on demand, as a no-argument function. Depending
 * on the variant fixed at construction, the value is the list's size, a log message, Url.d applied
 * to the list, the classifier of the first element read as a KType, or the list itself.
 */
package com.alretra.android.core.ui.components;

import io.ktor.http.Url;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

import kotlinx.serialization.SerializersCacheKt;
import kotlinx.serialization.internal.SerializerCache;

public final class ListInfoProvider implements Function0 {

    /**
     * 0 to 5 give the size, 6 a message string, 7 the Url.d result, and 8 and 9 the first
     * element's classifier. Anything else returns the list.
     */
    public final int variant;
    public final List arguments;

    public ListInfoProvider(List list, int i) {
        this.variant = i;
        this.arguments = list;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The size is boxed as an Integer. An empty list gives 0.
                return Integer.valueOf(this.arguments.size());
            case 1:
                return Integer.valueOf(this.arguments.size());
            case 2:
                return Integer.valueOf(this.arguments.size());
            case 3:
                return Integer.valueOf(this.arguments.size());
            case 4:
                return Integer.valueOf(this.arguments.size());
            case 5:
                return Integer.valueOf(this.arguments.size());
            case 6:
                // The list is appended through its toString. For the usual List implementations, a
                // list of 1 and 2 gives the prefix followed by [1, 2].
                return "Remote data refresh result: " + this.arguments;
            case 7:
                return Url.d(this.arguments);
            case 8:
                {
                    SerializerCache<? extends Object> cache = SerializersCacheKt.a;
                    // The classifier comes from the first element alone, cast to KType. An empty
                    // list makes get(0) throw.
                    return ((KType) this.arguments.get(0)).getClassifier();
                }
            case 9:
                {
                    SerializerCache<? extends Object> cache = SerializersCacheKt.a;
                    return ((KType) this.arguments.get(0)).getClassifier();
                }
            default:
                return this.arguments;
        }
    }
}
