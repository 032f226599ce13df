/*
 * Captures two no-argument callbacks. When Compose invokes it with a ColumnScope, a Composer and
 * changed flags, it forwards all five values to one of two column-content composables chosen by
 * caseIndex.
 */
package com.alretra.android.checkout.screens;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.alretra.android.login.EmailNotFoundContentKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ColumnContentLambda implements Function3 {
    public final int caseIndex;
    public final Function0 onFirst;
    public final Function0 onSecond;

    public ColumnContentLambda(Function0 function0, Function0 function02, int i) {
        this.caseIndex = i;
        this.onFirst = function0;
        this.onSecond = function02;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Index 0 builds the season-pass sheet actions, and every other index builds the
        // email-not-found actions, so onFirst and onSecond must be in the order that function
        // expects.
        switch (this.caseIndex) {
            case 0:
                return SeasonPassScreenKt.seasonPassSheetActions(this.onFirst, this.onSecond, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return EmailNotFoundContentKt.emailNotFoundActions(this.onFirst, this.onSecond, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
