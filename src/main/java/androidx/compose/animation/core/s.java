/*
 * Maps a single argument through one of 30 call targets chosen by a selector set at construction,
 * so that one class serves as many different one-argument functions. invoke casts the argument to
 * the parameter type of the chosen helper and returns the helper's result unchanged. Instances
 * hold no state besides the selector.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.content.internal.ReceiveContentDragAndDropNode_androidKt;
import androidx.compose.foundation.draganddrop.CacheDrawScopeDragShadowCallback;
import androidx.compose.foundation.lazy.LazyListMeasureKt;
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.foundation.lazy.grid.LazyGridMeasureKt;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.grid.LazyGridStateKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.foundation.selection.SelectableGroupKt;
import androidx.compose.foundation.text.selection.SelectionMagnifierKt;
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.material.pullrefresh.PullRefreshIndicatorKt;
import androidx.compose.material.pullrefresh.PullRefreshIndicatorTransformKt;
import androidx.compose.material3.carousel.CarouselKt;
import androidx.compose.ui.draganddrop.DragAndDropEvent;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntSize;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Forwards the argument to the converter or callback chosen by {@code a}.
public final class s implements Function1 {
    /**
     * Fixed at construction; 0 to 28 pick their own case, and any other value, including
     * negatives, reaches default.
     */
    public final int a;

    /**
     * A selector paired with the wrong argument type fails with ClassCastException at the cast,
     * before any helper runs; null passes every cast and reaches the helper as null.
     */
    @Override
    public final Object invoke(Object $p$) {
        switch (a) {
            case 0:
                // Cases 0 to 7 all call VectorConvertersKt, and cases 0, 2 and 4 each accept an
                // AnimationVector2D, so for such an argument the selector alone decides which
                // helper runs.
                return VectorConvertersKt.n((AnimationVector2D) $p$);
            case 1:
                return VectorConvertersKt.k((IntOffset) $p$);
            case 2:
                return VectorConvertersKt.m((AnimationVector2D) $p$);
            case 3:
                return VectorConvertersKt.a((IntSize) $p$);
            case 4:
                return VectorConvertersKt.h((AnimationVector2D) $p$);
            case 5:
                return VectorConvertersKt.r((Rect) $p$);
            case 6:
                return VectorConvertersKt.q((AnimationVector4D) $p$);
            case 7:
                return VectorConvertersKt.j((AnimationVector1D) $p$);
            case 8:
                return ReceiveContentDragAndDropNode_androidKt.a((DragAndDropEvent) $p$);
            case 9:
                return CacheDrawScopeDragShadowCallback.a((ContentDrawScope) $p$);
            case 10:
                return LazyListMeasureKt.a((Placeable.PlacementScope) $p$);
            case 11:
                // An int argument arrives here boxed, since invoke takes Object, and the Integer
                // cast also lets null through.
                return androidx.compose.foundation.lazy.LazyListScope.a((Integer) $p$);
            case 12:
                return androidx.compose.foundation.lazy.LazyListState.a((List) $p$);
            case 13:
                return LazyGridIntervalContent.g((LazyGridItemSpanScope) $p$);
            case 14:
                return LazyGridMeasureKt.c((Placeable.PlacementScope) $p$);
            case 15:
                return LazyGridState.d((List) $p$);
            case 16:
                return LazyGridStateKt.d((Integer) $p$);
            case 17:
                return LazyGridStateKt.b((Integer) $p$);
            case 18:
                return LazyStaggeredGridMeasureKt.b((Placeable.PlacementScope) $p$);
            case 19:
                return LazyStaggeredGridState.b((List) $p$);
            case 20:
                return SelectableGroupKt.a((SemanticsPropertyReceiver) $p$);
            case 21:
                return SelectionMagnifierKt.b((Offset) $p$);
            case 22:
                return SelectionMagnifierKt.d((AnimationVector2D) $p$);
            case 23:
                // Expects a boxed Long; an Integer here throws ClassCastException instead of being
                // widened, because a cast between wrapper types never converts the value.
                return SelectionRegistrarImpl.c((Long) $p$);
            case 24:
                return TextFieldSelectionManager.a((TextFieldValue) $p$);
            case 25:
                return PullRefreshIndicatorKt.d((SemanticsPropertyReceiver) $p$);
            case 26:
                return PullRefreshIndicatorTransformKt.b((ContentDrawScope) $p$);
            case 27:
                return CarouselKt.e((SemanticsPropertyReceiver) $p$);
            case 28:
                return CarouselKt.f((SemanticsPropertyReceiver) $p$);
            default:
                // Also reached for any selector outside 0 to 28, so a wrong value surfaces as a
                // ClassCastException unless the argument happens to be a PlacementScope.
                return CarouselKt.b((androidx.compose.ui.layout.Placeable.PlacementScope) $p$);
        }
    }

    /**
     * The selector is the only state, so one instance can serve any number of invoke calls.
     */
    public s(int selector) {
        this.a = selector;
    }
}
