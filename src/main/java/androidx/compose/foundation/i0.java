/*
 * Function1 holding two objects c and d and an int b; on invoke it casts them and the argument to
 * the types of the branch picked by mode a. It then forwards them to ScrollNode.a,
 * LazyListState$prefetchScope$1.a, ImeEditCommand_androidKt.b or RecomposeScopeImpl.a.
 */
package androidx.compose.foundation;

import androidx.collection.MutableObjectIntMap;
import androidx.compose.foundation.lazy.LazyListMeasureResult;
import androidx.compose.foundation.lazy.LazyListState$prefetchScope$1;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt;
import androidx.compose.runtime.Composition;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.layout.Placeable;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class i0 implements Function1 {

	public final int a;
	public final Object c;
	public final int b;
	public final Object d;

	/**
	 * Always sets mode 2, so c is the String and d the List passed with b and the buffer to
	 * ImeEditCommand_androidKt.b.
	 */
	public i0(int v, String conditionId, List arguments) {
		a = 2;
		c = conditionId;
		d = arguments;
		b = v;
	}

	@Override
	public final Object invoke(Object p) {
		// Any a other than 0, 1 or 2 reaches the default branch; stored objects or an argument of
		// the wrong type for the chosen mode throw ClassCastException at the cast.
		switch (a) {
			case 0: {
				ScrollNode node = (ScrollNode) c;
				Placeable placeable = (Placeable) d;
				Placeable.PlacementScope scope = (Placeable.PlacementScope) p;
				return ScrollNode.a(node, b, placeable, scope);
			}

			case 1: {
				Function1 function = (Function1) c;
				LazyListMeasureResult result = (LazyListMeasureResult) d;
				LazyLayoutPrefetchState.PrefetchResultScope scope = (LazyLayoutPrefetchState.PrefetchResultScope) p;
				return LazyListState$prefetchScope$1.a(function, b, result, scope);
			}

			case 2:
				return ImeEditCommand_androidKt.b((String) c, (List) d, b, (TextFieldBuffer) p);

			default: {
				RecomposeScopeImpl changed = (RecomposeScopeImpl) c;
				MutableObjectIntMap set = (MutableObjectIntMap) d;
				Composition composition = (Composition) p;
				return RecomposeScopeImpl.a(changed, b, set, composition);
			}
		}
	}

	/**
	 * The fourth argument sets mode a: 0 selects the ScrollNode branch, 1 the prefetch branch, and
	 * any value above 2 the default branch.
	 */
	public i0(Object composer, int changed, Object token, int unused) {
		a = unused;
		c = composer;
		b = changed;
		d = token;
	}
}
