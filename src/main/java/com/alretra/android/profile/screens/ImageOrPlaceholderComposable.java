/*
 * Re-invokes a DisplayImageOrPlaceholder composable with arguments captured at construction, using
 * the FindMyParkingScreenKt version for variant 0 and the ActivatePassScreenKt version for any
 * other variant. invoke expects a Composer and a boxed Integer, whose value is ignored, and
 * returns Unit.
 */
package com.alretra.android.profile.screens;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.alretra.android.wallet.screens.ActivatePassScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageOrPlaceholderComposable implements Function2 {
    public final int variant;
    public final Uri imageUri;
    public final Modifier modifier;
    public final String contentDescription;
    /**
     * Changed flags for the call; the low bit is set and the result run through updateChangedFlags
     * before each use.
     */
    public final int changed;
    /**
     * Second flag word, passed through unchanged as the composable's last argument.
     */
    public final int changed1;

    public ImageOrPlaceholderComposable(Uri uri, Modifier modifier, String str, int i, int i2, int variant) {
        this.variant = variant;
        this.imageUri = uri;
        this.modifier = modifier;
        this.contentDescription = str;
        this.changed = i;
        this.changed1 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // With changed equal to 4, the value given to updateChangedFlags is 5; changed1 is
                // left as is.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FindMyParkingScreenKt.DisplayImageOrPlaceholder(this.imageUri, this.modifier, this.contentDescription, composer, changedFlags, this.changed1);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ActivatePassScreenKt.DisplayImageOrPlaceholder(this.imageUri, this.modifier, this.contentDescription, composer2, changedFlags2, this.changed1);
                return Unit.INSTANCE;
        }
    }
}
