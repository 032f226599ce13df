/*
 * Keeps the arguments of HandleKeyboardVisibility_DzVHIIc so the call can be made again with a new
 * composer. These are two mutable states, a height, a coroutine scope, a bottom sheet scaffold
 * state and saved changed flags. Invoking it passes them on in constructor order and returns Unit.
 */
package com.alretra.android.explore.components;

import androidx.compose.material3.BottomSheetScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class KeyboardVisibilityLambda implements Function2 {
    public final MutableState keyboardVisible;
    public final float peekHeight;
    public final MutableState sheetState;
    public final CoroutineScope coroutineScope;
    public final BottomSheetScaffoldState scaffoldState;
    public final int changed;

    public KeyboardVisibilityLambda(MutableState mutableState, float height, MutableState otherState, CoroutineScope scope, BottomSheetScaffoldState bottomSheetScaffoldState, int changedFlags) {
        this.keyboardVisible = mutableState;
        this.peekHeight = height;
        this.sheetState = otherState;
        this.coroutineScope = scope;
        this.scaffoldState = bottomSheetScaffoldState;
        this.changed = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // The incoming flag argument is unboxed and dropped. The saved flags, with bit 0 set, go
        // through updateChangedFlags instead; for example, a saved 0 becomes 1 before that call.
        HandleKeyboardVisibilityKt.HandleKeyboardVisibility_DzVHIIc(this.keyboardVisible, this.peekHeight, this.sheetState, this.coroutineScope, this.scaffoldState, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
