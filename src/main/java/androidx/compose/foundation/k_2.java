/*
 * Function0 over a tooltip state and a coroutine scope. The constructor's parameter order fixes
 * the mode, and invoke passes the state, then the scope, to BasicTooltipKt.h or BasicTooltipKt.b.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class k_2 implements Function0 {

	public final int a;
	public final BasicTooltipState c;
	public final CoroutineScope b;

	public k_2(BasicTooltipState state, CoroutineScope scope) {
		a = 0;
		this.c = state;
		this.b = scope;
	}

	@Override
	public final Object invoke() {
		switch (a) {
			case 0:
				return BasicTooltipKt.h(c, b);
			default: {
				CoroutineScope coroutineScope = b;
				return BasicTooltipKt.b(c, coroutineScope);
			}
		}
	}

	/**
	 * The reversed parameter order, compared with the first constructor, selects mode 1; the call
	 * still receives the state first.
	 */
	public k_2(CoroutineScope scope, BasicTooltipState state) {
		a = 1;
		this.b = scope;
		this.c = state;
	}
}
