/*
 * Builds a log message for a create, update or reset of an embedded layout from the stored id
 * string and layout, with the action picked by an integer fixed at construction.
 */
package com.urbanairship.automation.compose;

import androidx.camera.camera2.internal.t;

import com.urbanairship.android.layout.ui.EmbeddedLayout;

import kotlin.jvm.functions.Function0;

public final class c_2 implements Function0 {
    // Selects which log message is built
    public final int a;
    public final String b;
    public final EmbeddedLayout c;

    public c_2(String str, EmbeddedLayout embeddedLayout, int i) {
        this.a = i;
        this.b = str;
        this.c = embeddedLayout;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String instanceId;
        String suffix;
        String prefix;
        // Variant 0 gives the create prefix, 1 the update prefix, and any other value the reset
        // prefix. Only variant 1's suffix is a quote followed by a closing brace.
        switch (this.a) {
            case 0:
                instanceId = this.c.c;
                suffix = "\"";
                prefix = "Create embedded layout for id: \"";
                break;
            case 1:
                instanceId = this.c.c;
                suffix = "\"}";
                prefix = "Update embedded layout for id: \"";
                break;
            default:
                instanceId = this.c.c;
                suffix = "\"";
                prefix = "Reset embedded layout for id: \"";
                break;
        }
        // The five pieces go to t.l in order: prefix, b, the instance label, the layout's field c,
        // then the suffix.
        return t.l(prefix, this.b, "\", instance: \"", instanceId, suffix);
    }
}
