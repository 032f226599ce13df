/*
 * Semantics function holding a string b; invoke hands b and the receiver to BasicTooltipKt.e,
 * CanvasKt.b or ImageKt.b, chosen by mode a.
 */
package androidx.compose.foundation;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class j_2 implements Function1 {

	public final int a;
	public final String b;

	public j_2(String text, int m) {
		a = m;
		b = text;
	}

	@Override
	public final Object invoke(Object p) {
		// Mode 2, and any value other than 0 or 1, goes to ImageKt.b.
		switch (a) {
			case 0:
				return BasicTooltipKt.e(b, (SemanticsPropertyReceiver) p);
			case 1:
				return CanvasKt.b(b, (SemanticsPropertyReceiver) p);
			default:
				return ImageKt.b(b, (SemanticsPropertyReceiver) p);
		}
	}
}
