/*
 * A single Function1 that passes its captured object and the invoke argument to one of eleven
 * static targets, chosen by a kind fixed at construction, and returns that target's result. The
 * kind alone decides both the expected type of the captured object and the type of the argument.
 */
package androidx.compose.runtime;

import androidx.collection.MutableScatterSet;

import kotlin.jvm.functions.Function1;

// Merged lambda; field a selects which call invoke makes on the captured object b.
public final class p implements Function1 {
   public final int a;

	public final Object b;

	public p(Object captured, int kind) {
		this.a = kind;
		this.b = captured;
	}

	@Override
	public final Object invoke(Object p1) {
		// Kinds 0 to 9 each pick one target; any other value, including negatives, falls to
		// default and treats b as a SnapshotMutableStateImpl.
		switch(this.a) {
		case 0:
			return NestedContentMap.a((MovableContentStateReference)this.b, (NestedMovableContent)p1);
		case 1:
			return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.b((MutableScatterSet)this.b, p1);
		case 2:
			// Only this branch and the default leave both b and p1 uncast.
			return ComposerImpl.e(this.b, p1);
		case 3:
			return MovableContentState.a((MovableContentState)this.b, (MovableContentStateReference)p1);
		case 4:
			return Recomposer.d((ControlledComposition)this.b, p1);
		case 5:
			return Recomposer.h((Recomposer)this.b, (Throwable)p1);
		case 6:
			// Kinds 6 to 9 expect a boxed Double, Float, Integer or Long argument; passing, say,
			// an Integer under kind 6 throws ClassCastException.
			return SnapshotMutableDoubleStateImpl.b((SnapshotMutableDoubleStateImpl)this.b, (Double)p1);
		case 7:
			return SnapshotMutableFloatStateImpl.b((SnapshotMutableFloatStateImpl)this.b, (Float)p1);
		case 8:
			return SnapshotMutableIntStateImpl.b((SnapshotMutableIntStateImpl)this.b, (Integer)p1);
		case 9:
			return SnapshotMutableLongStateImpl.b((SnapshotMutableLongStateImpl)this.b, (Long)p1);
		default:
			return SnapshotMutableStateImpl.b((SnapshotMutableStateImpl)this.b, p1);
		}
	}
}
