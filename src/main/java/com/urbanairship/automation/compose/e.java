/*
 * Reads the layout held by an AirshipEmbeddedViewState in one of two ways, chosen by a fixed
 * integer. Variant 0 reports whether b.a() returns a layout. Any other variant returns a value
 * read from that layout's placement.
 */
package com.urbanairship.automation.compose;

import com.urbanairship.android.layout.property.EmbeddedPlacement;
import com.urbanairship.android.layout.ui.EmbeddedLayout;

import kotlin.jvm.functions.Function0;

public final class e implements Function0 {
    // Selects the branch taken in invoke
    public final int a;
    public final AirshipEmbeddedViewState b;

    public e(AirshipEmbeddedViewState airshipEmbeddedViewState, int i) {
        this.a = i;
        this.b = airshipEmbeddedViewState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return this.b.a() != null;
            default: {
                // b.a() is read once here. A null layout and a null placement both give null, so
                // the caller cannot tell the two apart.
                EmbeddedLayout layout = this.b.a();
                if (layout != null) {
                    EmbeddedPlacement placement = layout.a();
                    if (placement != null) {
                        return placement.a;
                    }
                }
                return null;
            }
        }
    }
}
