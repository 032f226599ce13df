/*
 * Function1 holding one target object and two ints. On invoke it casts the target and the argument
 * to the types of the branch picked by mode a, then passes them with both ints to ScrollNode.c,
 * StrategyKt.a or MultiParagraph.a.
 */
package androidx.compose.foundation;

import androidx.compose.material3.carousel.KeylineList;
import androidx.compose.material3.carousel.KeylineListScope;
import androidx.compose.material3.carousel.StrategyKt;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.text.MultiParagraph;
import androidx.compose.ui.text.ParagraphInfo;

import kotlin.jvm.functions.Function1;

public final class j0 implements Function1 {

	public final int a;
	public final Object d;
	public final int b;
	public final int c;

	/**
	 * Parameters map unevenly to fields: value goes to b and offset to c, and every branch passes
	 * b before c.
	 */
	public j0(int value, int offset, int mode, Object target) {
		this.a = mode;
		this.d = target;
		this.b = value;
		this.c = offset;
	}

	@Override
	public final Object invoke(Object scope) {
		// Every mode other than 0 and 1 reaches MultiParagraph.a, so for those modes d must be a
		// Path and the argument a ParagraphInfo.
		switch (a) {
			case 0: {
				Placeable placeable = (Placeable) d;
				int x = c;
				Placeable.PlacementScope placementScope = (Placeable.PlacementScope) scope;
				return ScrollNode.c(b, placeable, x, placementScope);
			}

			case 1: {
				KeylineList list = (KeylineList) d;
				int itemWidth = c;
				KeylineListScope listScope = (KeylineListScope) scope;
				return StrategyKt.a(list, b, itemWidth, listScope);
			}

			default: {
				Path painter = (Path) d;
				int color = c;
				ParagraphInfo info = (ParagraphInfo) scope;
				return MultiParagraph.a(painter, b, color, info);
			}
		}
	}
}
