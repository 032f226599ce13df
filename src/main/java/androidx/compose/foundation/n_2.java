/*
 * Function2 that stores four objects, a flag b and two ints e and f. On invoke it forwards them to
 * the composable picked by mode a: BasicTooltipKt.d, DatePickerKt.K, SegmentedButtonDefaults.a,
 * TimePickerKt.l or RideFilterContentKt.FilterChip. Each of the five constructors hard-codes a
 * different mode, so the overload used picks the branch. Every branch passes its values in that
 * constructor's parameter order, then the Composer. Modes 0 to 3 also pass the unboxed second
 * argument; mode 4 ignores it and derives its flags from f.
 */
package androidx.compose.foundation;

import androidx.compose.material3.AnalogTimePickerState;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.SegmentedButtonDefaults;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.graphics.Shape;

import com.alretra.android.explore.screens.advancedfilter.RideFilterContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class n_2 implements Function2 {

	public final int a;
	public final Object g;
	public final boolean b;
	public final Object d;
	public final Object c;
	public final int e;
	public final int f;

	public n_2(boolean enabled, BasicTooltipState tooltipState, Modifier modifier, Function2 label, int changedFlags, int defaultFlags) {
		a = 0;
		b = enabled;
		g = tooltipState;
		c = modifier;
		d = label;
		this.e = changedFlags;
		this.f = defaultFlags;
	}

	@Override
	public final Object invoke(Object p, Object p2) {
		// Constructors set only 0 to 4, so the default branch runs only for mode 4.
		switch (a) {
			case 0: {
				BasicTooltipState tip = (BasicTooltipState) g;
				Modifier mod = (Modifier) c;
				Function2 label = (Function2) d;
				Composer composer = (Composer) p;
				int changed = ((Integer) p2).intValue();
				return BasicTooltipKt.d(b, tip, mod, label, e, f, composer, changed);
			}
			case 1: {
				Function0 onConfirm = (Function0) g;
				Modifier modifier = (Modifier) c;
				Function2 content = (Function2) d;
				Composer composer = (Composer) p;
				int changed = ((Integer) p2).intValue();
				return DatePickerKt.K(onConfirm, b, modifier, content, e, f, composer, changed);
			}
			case 2: {
				SegmentedButtonDefaults button = (SegmentedButtonDefaults) g;
				Function2 label = (Function2) d;
				// The fourth constructor argument lands in c and is passed fourth, so here c holds
				// the icon and d the label.
				Function2 icon = (Function2) c;
				Composer composer = (Composer) p;
				int changed = ((Integer) p2).intValue();
				return SegmentedButtonDefaults.a(button, b, label, icon, e, f, composer, changed);
			}
			case 3: {
				Modifier modifier = (Modifier) c;
				AnalogTimePickerState state = (AnalogTimePickerState) g;
				FocusManager focusRequester = (FocusManager) d;
				Composer composer = (Composer) p;
				int changed = ((Integer) p2).intValue();
				return TimePickerKt.l(modifier, state, e, b, focusRequester, f, composer, changed);
			}
			default: {
				Shape shape = (Shape) g;
				String x = (String) c;
				Function0 y = (Function0) d;
				Composer composer = (Composer) p;
				// f, the last constructor argument, has its lowest bit set before
				// updateChangedFlags, so 4 becomes 5.
				int finalFlags = RecomposeScopeImplKt.updateChangedFlags(f | 1);
				RideFilterContentKt.FilterChip(shape, e, x, b, y, composer, finalFlags);
				return Unit.INSTANCE;
			}
		}
	}

	/**
	 * Mode 1: the trailing int is stored in f and passed to DatePickerKt.K right after e.
	 */
	public n_2(Function0 confirmEnabled, boolean usePlatformDefaultWidth, Modifier modifier, Function2 content, int changed, int unused) {
		a = 1;
		g = confirmEnabled;
		b = usePlatformDefaultWidth;
		c = modifier;
		d = content;
		e = changed;
		f = unused;
	}

	/**
	 * Mode 3: the Modifier is stored in c and the int in e, matching the argument order of
	 * TimePickerKt.l.
	 */
	public n_2(Modifier modifier, AnalogTimePickerState o, int changed, boolean x, FocusManager focusRequester, int unused) {
		a = 3;
		c = modifier;
		g = o;
		e = changed;
		b = x;
		d = focusRequester;
		f = unused;
	}

	/**
	 * Mode 4: filterType is stored in e and passed second, right after the Shape.
	 */
	public n_2(Shape shape, int filterType, String y, boolean selected, Function0 onCleared, int unused) {
		a = 4;
		g = shape;
		e = filterType;
		c = y;
		b = selected;
		d = onCleared;
		f = unused;
	}

	public n_2(SegmentedButtonDefaults segmentedButtonDefaults, boolean z, Function2 function2, Function2 function22, int i, int i2) {
		this.a = 2;
		this.g = segmentedButtonDefaults;
		this.b = z;
		this.d = function2;
		this.c = function22;
		this.e = i;
		this.f = i2;
	}
}
