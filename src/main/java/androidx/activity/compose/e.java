/*
 * Function1 with three branches chosen by field a. Kinds 0 and 1 hand a ComposeBackHandler to the
 * dispatcher's a method and return a cleanup object bound to both, under a DisposableEffectScope
 * or a LifecycleStartStopEffectScope respectively. Any other kind checks whether a
 * FullyDrawnReporter has already reported, and either returns an argument-free onDispose object or
 * builds a ReportDrawnComposition around the condition. first and second are untyped Objects, so
 * each kind must be constructed with the matching types or a cast fails.
 */
package androidx.activity.compose;

import androidx.activity.FullyDrawnReporter;
import androidx.activity.compose.internal.BackHandlerDispatcherCompat;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class e implements Function1 {

    public final int a;

    public final Object b;
    public final Object c;

    public e(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public final Object invoke(Object p1) {
        final int i = a;
        final Object first = this.b;
        final Object second = this.c;
        switch (i) {
            case 0: {
                BackHandlerDispatcherCompat dispatcher = (BackHandlerDispatcherCompat) first;
                ComposeBackHandler handler = (ComposeBackHandler) second;
                DisposableEffectScope scope = (DisposableEffectScope) p1;
                dispatcher.a(handler);
                return new BackHandlerKt$BackHandler$lambda$4$0$$inlined$onDispose$1(dispatcher, handler);
            }
            case 1: {
                BackHandlerDispatcherCompat dispatcher = (BackHandlerDispatcherCompat) first;
                ComposeBackHandler handler = (ComposeBackHandler) second;
                LifecycleStartStopEffectScope scope = (LifecycleStartStopEffectScope) p1;
                dispatcher.a(handler);
                // Unlike kind 0, the returned object also keeps the lifecycle scope alongside the
                // dispatcher and handler.
                return new BackHandlerKt$BackHandler$lambda$6$0$$inlined$onStopOrDispose$1(scope, dispatcher, handler);
            }
            default: {
                FullyDrawnReporter reporter = (FullyDrawnReporter) first;
                Function0 condition = (Function0) second;
                DisposableEffectScope scope = (DisposableEffectScope) p1;
                boolean isReported;
                // The flag f is read while holding reporter.c, so the check is serialized with any
                // other code that takes the same lock.
                synchronized (reporter.c) {
                    isReported = reporter.f;
                }
                // Once reported, no composition is created; otherwise the new
                // ReportDrawnComposition is captured by the returned onDispose object so it stays
                // reachable from it.
                if (isReported) {
                    return new ReportDrawnKt$ReportDrawnWhen$lambda$1$0$$inlined$onDispose$1();
                } else {
                    ReportDrawnComposition composition = new ReportDrawnComposition(reporter, condition);
                    return new ReportDrawnKt$ReportDrawnWhen$lambda$1$0$$inlined$onDispose$2(composition);
                }
            }
        }
    }
}
