/*
 * Function2 holding ten tooltip values and a mode. On invoke it unboxes the changed int and passes
 * all ten fields in declaration order, then the Composer and changed int, to BasicTooltipKt.i for
 * mode 0 or BasicTooltip_androidKt.a for any other mode.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;

import kotlin.jvm.functions.Function2;

public final class o implements Function2 {

	public final int a;
	public final PopupPositionProvider b;
	public final Function2 c;
	public final BasicTooltipState d;
	public final Modifier e;
	public final boolean f;
	public final boolean g;
	public final Function2 h;
	public final int i;
	public final int j;

	/**
	 * The mode comes last, after changedFlags and defaultFlags, which are forwarded unchanged
	 * ahead of the Composer.
	 */
	public o(PopupPositionProvider p1, Function2 p2, BasicTooltipState state, Modifier modifier, boolean enabled, boolean focusable, Function2 content, int changedFlags, int defaultFlags, int mode) {
		this.a = mode;
		this.b = p1;
		this.c = p2;
		this.d = state;
		this.e = modifier;
		this.f = enabled;
		this.g = focusable;
		this.h = content;
		this.i = changedFlags;
		this.j = defaultFlags;
	}

	@Override
	public final Object invoke(Object p, Object p2) {
		switch (this.a) {
			case 0: {
				Composer composer = (Composer) p;
				// A non-Integer second argument throws ClassCastException here.
				int changed = ((Integer) p2).intValue();
				return BasicTooltipKt.i(b, c, d, e, f, g, h, i, j, composer, changed);
			}

			default: {
				Composer composer = (Composer) p;
				int changed = ((Integer) p2).intValue();
				return BasicTooltip_androidKt.a(b, c, d, e, f, g, h, i, j, composer, changed);
			}
		}
	}
}
