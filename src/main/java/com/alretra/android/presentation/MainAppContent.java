/*
 * Bundles two Compose content bodies that take a scope, a Composer and an Integer of flags, and
 * forward their captured values to one screen function. classId 0, set by the first constructor,
 * draws the animated bottom navigation bar from MainAppKt inside an AnimatedVisibilityScope.
 * classId 1, set by the second constructor, draws the purchase details body inside a BoxScope. The
 * ten capture fields are shared by both bodies, so the untyped ones hold different kinds of object
 * per classId and are cast back in invoke.
 */
package com.alretra.android.presentation;

import android.content.Context;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.navigation.NavHostController;

import com.alretra.android.purchases.screens.buyPasses.PurchaseDetailsScreenKt;
import com.alretra.kmp.core.ui.presentation.app.AppViewModel;
import com.alretra.kmp.purchase.presentation.details.PurchaseDetailsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class MainAppContent implements Function3 {
    // Selects which of the bundled lambda bodies this instance runs.
    public final int classId;
    // The untyped fields hold different captures depending on classId.
    public final Object scrollBehaviorOrState;
    public final Object callbackOrState;
    public final Object handlerOrState;
    /**
     * Stored under the same field by both constructors and passed fourth in both branches' calls.
     */
    public final State state;
    public final Object detailsViewModelOrState;
    public final Object appViewModelOrHandler;
    /**
     * Passed third to animatedBottomNavBar but seventh to screenContent.
     */
    public final Context context;
    public final Object navControllerOrIntState;
    public final MutableState mutableState;
    public final Object hapticsOrCallback;

    /**
     * Captures for the bottom bar: the four trailing MutableState values go into
     * scrollBehaviorOrState, callbackOrState, handlerOrState and detailsViewModelOrState in that
     * order, which is the order case 0 reads them back for animatedBottomNavBar.
     */
    public MainAppContent(MutableState mutableState, AppViewModel appViewModel, Context context, State state, NavHostController navHostController, HapticFeedback hapticFeedback, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5) {
        this.classId = 0;
        this.mutableState = mutableState;
        this.appViewModelOrHandler = appViewModel;
        this.context = context;
        this.state = state;
        this.navControllerOrIntState = navHostController;
        this.hapticsOrCallback = hapticFeedback;
        this.scrollBehaviorOrState = mutableState2;
        this.callbackOrState = mutableState3;
        this.handlerOrState = mutableState4;
        this.detailsViewModelOrState = mutableState5;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each branch casts the fields to the types its own constructor stored, so reordering
        // assignments in a constructor means changing the matching argument positions and casts
        // here too.
        switch (this.classId) {
            case 0: {
                AnimatedVisibilityScope AnimatedBottomNavBar = (AnimatedVisibilityScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                return MainAppKt.animatedBottomNavBar(this.mutableState, (AppViewModel) this.appViewModelOrHandler, this.context, this.state, (NavHostController) this.navControllerOrIntState, (HapticFeedback) this.hapticsOrCallback, (MutableState) this.scrollBehaviorOrState, (MutableState) this.callbackOrState, (MutableState) this.handlerOrState, (MutableState) this.detailsViewModelOrState, AnimatedBottomNavBar, composer, intValue);
            }
            // Any classId other than 0 takes this path; among the constructors here, only the
            // second sets such a value (1).
            default: {
                BoxScope boxScope = (BoxScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue = (Integer) obj3;
                return PurchaseDetailsScreenKt.screenContent((TopAppBarScrollBehavior) this.scrollBehaviorOrState, (Function0) this.callbackOrState, (Function1) this.handlerOrState, this.state, (PurchaseDetailsViewModel) this.detailsViewModelOrState, (Function1) this.appViewModelOrHandler, this.context, (MutableIntState) this.navControllerOrIntState, this.mutableState, (Function0) this.hapticsOrCallback, boxScope, composer2, intValue);
            }
        }
    }

    /**
     * Captures for the purchase details body, setting classId 1; the MutableIntState is kept in
     * navControllerOrIntState and the last callback in hapticsOrCallback.
     */
    public MainAppContent(TopAppBarScrollBehavior topAppBarScrollBehavior, Function0 function0, Function1 function1, State state, PurchaseDetailsViewModel purchaseDetailsViewModel, Function1 function12, Context context, MutableIntState mutableIntState, MutableState mutableState, Function0 function02) {
        this.classId = 1;
        this.scrollBehaviorOrState = topAppBarScrollBehavior;
        this.callbackOrState = function0;
        this.handlerOrState = function1;
        this.state = state;
        this.detailsViewModelOrState = purchaseDetailsViewModel;
        this.appViewModelOrHandler = function12;
        this.context = context;
        this.navControllerOrIntState = mutableIntState;
        this.mutableState = mutableState;
        this.hapticsOrCallback = function02;
    }
}
