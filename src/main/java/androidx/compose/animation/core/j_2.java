/*
 * Wraps an AnimationState in a no-argument function whose result comes from one of two
 * SuspendAnimationKt helpers, picked by the kind fixed at construction: 0 calls d, and any other
 * value calls j.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function0;

public final class j_2 implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ AnimationState state;

    public /* synthetic */ j_2(int i, AnimationState animationState) {
        this.kind = i;
        this.state = animationState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SuspendAnimationKt.d(this.state);
            default:
                return SuspendAnimationKt.j(this.state);
        }
    }
}
