/*
 * Function0 whose mode a picks what invoke returns for the stored int b: ScrollKt.a of b, b boxed,
 * or b_2.k of b with two fixed strings.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

public final class h0 implements Function0 {

	public final int a;
	public final int b;

	public h0(int v, int m) {
		a = m;
		b = v;
	}

	@Override
	public final Object invoke() {
		switch (a) {
			case 0:
				return ScrollKt.a(b);
			case 1:
				return b;
			default:
				return androidx.camera.core.impl.b_2.k(b, "Unexpected app state ", " ");
		}
	}
}
