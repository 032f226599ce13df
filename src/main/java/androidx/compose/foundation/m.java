/*
 * Function2 that stores four objects, a flag b and an int c. On invoke it casts them to the types
 * of the branch picked by mode a and forwards them, with the Composer argument, to one composable
 * function. Modes 0 to 2 also unbox the second argument as the changed int. Modes 3 to 5 ignore
 * that argument and pass c last. Any other mode derives flags from c and returns Unit. Fields hold
 * different types from mode to mode, so the stored objects must match the casts of the chosen
 * branch.
 */
package androidx.compose.foundation;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.material3.FloatingActionButtonMenuKt;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.PopupPositionProvider;

import com.alretra.android.events.screens.EventDetailsScreenKt;
import com.alretra.android.events.screens.ShowsDetailsScreenKt;
import com.alretra.android.profile.screens.ParkingLocationBottomSheetKt;
import com.alretra.android.wallet.screens.PassDetailScreenKt;
import com.alretra.kmp.core.domain.wallet.model.Perks;
import com.alretra.kmp.core.ui.presentation.core.model.ViewState;
import com.alretra.kmp.events.presentation.eventDetails.model.EventDetailsState;
import com.alretra.kmp.shows.presentation.showdetail.model.ShowDetailsState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class m implements Function2 {

	public final int a;
	public final Object d;
	public final Object e;
	public final Object f;
	public final boolean b;
	public final Object g;
	public final int c;

	/**
	 * Fixes mode 0; BasicTooltipKt.f receives these arguments in this constructor's order,
	 * followed by the composer and the changed int.
	 */
	public m(PopupPositionProvider p, BasicTooltipState s, CoroutineScope scope, boolean show, Function2 content, int flags) {
		a = 0;
		d = p;
		e = s;
		f = scope;
		b = show;
		g = content;
		c = flags;
	}

	@Override
	public final Object invoke(Object p, Object p2) {
		// The second argument is unboxed only in modes 0 to 2, where a non-Integer value throws
		// ClassCastException; modes 3 to 5 and the default branch never read it.
		switch (a) {
			case 0: {
				PopupPositionProvider pPos = (PopupPositionProvider) d;
				BasicTooltipState s = (BasicTooltipState) e;
				CoroutineScope scope = (CoroutineScope) f;
				Function2 content = (Function2) g;
				Composer composer = (Composer) p;
				int changed = ((Integer) p2).intValue();
				return BasicTooltipKt.f(pPos, s, scope, b, content, c, composer, changed);
			}
			case 1: {
				Modifier modifier = (Modifier) d;
				Alignment.Horizontal alignment = (Alignment.Horizontal) e;
				Function0 onClick = (Function0) f;
				Function3 content = (Function3) g;
				Composer composer = (Composer) p;
				int changed = ((Integer) p2).intValue();
				return FloatingActionButtonMenuKt.r(modifier, b, alignment, onClick, content, c, composer, changed);
			}
			case 2: {
				Shape shape = (Shape) d;
				Function0 onFinish = (Function0) e;
				TimePickerColors colors = (TimePickerColors) f;
				Function3 content = (Function3) g;
				Composer composer = (Composer) p;
				int changed = ((Integer) p2).intValue();
				return TimePickerKt.Y(b, shape, onFinish, colors, content, c, composer, changed);
			}
			case 3: {
				EventDetailsState state = (EventDetailsState) d;
				Function0 finish = (Function0) e;
				Function1 click = (Function1) f;
				Function1 share = (Function1) g;
				Composer composer = (Composer) p;
				// c goes straight through as the final int, and the invoke's own changed argument
				// is dropped.
				return EventDetailsScreenKt.EventDetailContentRestart(state, finish, click, share, b, composer, c);
			}
			case 4: {
				ShowDetailsState state = (ShowDetailsState) d;
				Function0 finish = (Function0) e;
				Function1 click = (Function1) f;
				Function1 s = (Function1) g;
				Composer composer = (Composer) p;
				return ShowsDetailsScreenKt.restartContent(state, finish, click, s, b, composer, c);
			}
			case 5: {
				Context ctx = (Context) d;
				MutableState configProvider = (MutableState) e;
				MutableState isCompassMode = (MutableState) f;
				ManagedActivityResultLauncher recognitionLauncher = (ManagedActivityResultLauncher) g;
				Composer composer = (Composer) p;
				return ParkingLocationBottomSheetKt.updateSetupCamera(b, ctx, configProvider, isCompassMode, recognitionLauncher, composer, c);
			}
			default: {
				Perks perk = (Perks) d;
				Function3 imageLoader = (Function3) e;
				Function0 onClick = (Function0) f;
				Function1 onPerkClick = (Function1) g;
				Composer composer = (Composer) p;
				// Sets the lowest bit of c before updateChangedFlags, so a c of 6 becomes 7.
				int finalFlags = RecomposeScopeImplKt.updateChangedFlags(c | 1);
				PassDetailScreenKt.PassPerksListItem(perk, b, imageLoader, onClick, onPerkClick, composer, finalFlags);
				return Unit.INSTANCE;
			}
		}
	}

	/**
	 * The argument order (state, a Function0, two Function1 values, the flag, then c) matches
	 * branches 3 and 4; the last argument sets the mode.
	 */
	public m(ViewState state, Function0 function, Function1 path, Function1 redirect, boolean skipPromoPicker, int changed, int unused) {
		a = unused;
		d = state;
		e = function;
		f = path;
		g = redirect;
		b = skipPromoPicker;
		c = changed;
	}

	/**
	 * The order (an object, the flag, three more objects, then c) matches branch 1 and the default
	 * branch; the last argument sets the mode.
	 */
	public m(Object composer, boolean value, Object panels, Function0 initialOffsetX, Function androidx_compose_runtime_State_Boolean, int changed, int unused) {
		a = unused;
		d = composer;
		b = value;
		e = panels;
		f = initialOffsetX;
		g = androidx_compose_runtime_State_Boolean;
		c = changed;
	}

	/**
	 * The order (the flag, four objects, then c) matches branches 2 and 5; the last argument sets
	 * the mode.
	 */
	public m(boolean renderInSubcompositionDuringSearch, Object windowInfo, Object sizeBehavior, Object colors, Object state, int changed, int unused) {
		a = unused;
		b = renderInSubcompositionDuringSearch;
		d = windowInfo;
		e = sizeBehavior;
		f = colors;
		g = state;
		c = changed;
	}
}
