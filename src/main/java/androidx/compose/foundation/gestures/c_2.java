/*
 * Wraps a node and a drag scope as a one-argument function, and the case index fixed at
 * construction picks which static helper gets them along with the argument.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

public final class c_2 implements Function1 {
    public final int a;
    public final AnchoredDraggableNode b;
    public final AnchoredDragScope c;

    public c_2(AnchoredDraggableNode anchoredDraggableNode, AnchoredDragScope anchoredDragScope, int caseIndex) {
        this.a = caseIndex;
        this.b = anchoredDraggableNode;
        this.c = anchoredDragScope;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // Only 0 takes the first branch; any other index reads the argument as a
        // DragEvent.DragDelta, and a different type throws ClassCastException.
        switch (this.a) {
            case 0:
                return AnchoredDraggableNode$drag$2.a(this.b, this.c, (Offset) value);

            default:
                return AnchoredDraggableNode$drag$2.b(this.b, this.c, (DragEvent.DragDelta) value);
        }
    }
}
