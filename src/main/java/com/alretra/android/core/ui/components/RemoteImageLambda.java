/*
 * Captures every argument of one RemoteImage call, including loading and error callbacks, a
 * placeholder resource id and a crossfade flag, and replays the call when invoked with a Composer,
 * returning Unit. The constructor's parameter order matches RemoteImage's own, so the fields pass
 * straight through in that order.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.ContentScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RemoteImageLambda implements Function2 {
    public final int changed;
    public final Function0 onError;
    public final Function0 onLoading;
    public final boolean shouldCrossfade;
    public final ColorFilter colorFilter;
    public final ContentScale contentScale;
    public final String contentDescription;
    public final String imageUrl;
    public final Modifier modifier;
    public final int placeholderRes;
    public final int defaults;

    public RemoteImageLambda(Modifier modifier, String imageUrl, ContentScale contentScale, ColorFilter colorFilter, String contentDescription, int placeholderRes, boolean shouldCrossfade, Function0 onLoading, Function0 onError, int changed, int defaults) {
        this.modifier = modifier;
        this.imageUrl = imageUrl;
        this.contentScale = contentScale;
        this.colorFilter = colorFilter;
        this.contentDescription = contentDescription;
        this.placeholderRes = placeholderRes;
        this.shouldCrossfade = shouldCrossfade;
        this.onLoading = onLoading;
        this.onError = onError;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The second argument is cast and unboxed only as a check; its value is dropped, and a
        // null or non-Integer value throws before RemoteImage runs.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The changed mask gets bit 0 set before updateChangedFlags, e.g. 8 becomes 9, while
        // defaults passes unchanged, so the callee sees the same masks on every replay.
        RemoteImageKt.RemoteImage(this.modifier, this.imageUrl, this.contentScale, this.colorFilter, this.contentDescription, this.placeholderRes, this.shouldCrossfade, this.onLoading, this.onError, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
