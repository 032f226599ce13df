/*
 * Packs four unrelated tasks into one Runnable, each fed up to six Object fields that run() casts
 * to the types its case expects. Kind 0 drives DualSurfaceProcessorNode.a, kind 1 a text helper,
 * kind 2 a web view's static c, and the default chains asynchronous Failsafe stages.
 */
package androidx.camera.core.processing.concurrent;

import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.processing.SurfaceEdge;
import androidx.compose.foundation.text.BasicText_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import com.alretra.android.checkout.data.FailsafeExecutionFunction;
import com.urbanairship.webkit.AirshipWebView;

import dev.failsafe.internal.FutureCompletionForwarder;
import dev.failsafe.spi.AsyncExecutionInternal;
import dev.failsafe.spi.FailsafeFuture;
import dev.failsafe.spi.PolicyExecutor;
import dev.failsafe.spi.Scheduler;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    /**
     * The int kind comes last in the constructor, after the six payload objects in field order
     * first to sixth.
     */
    public MultiTaskRunnable(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
        this.sixth = obj6;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // kind selects which of the merged task bodies runs
        switch (this.kind) {
            case 0:
                ((DualSurfaceProcessorNode) this.first).a((CameraInternal) this.second, (CameraInternal) this.third, (SurfaceEdge) this.fourth, (SurfaceEdge) this.fifth, (Map.Entry) this.sixth);
                return;
            case 1:
                BasicText_androidKt.a((TextStyle) this.first, (LayoutDirection) this.second, (List) this.third, (AnnotatedString) this.fourth, (Density) this.fifth, (FontFamily.Resolver) this.sixth);
                return;
            case 2:
                AirshipWebView.c((AirshipWebView) this.first, (String) this.second, (String) this.third, (String) this.fourth, (String) this.fifth, (String) this.sixth);
                return;
            default:
                // Default covers kind 3 and any unlisted value: second is applied to third to get
                // a CompletableFuture, and thenCompose passes its result to a
                // FailsafeExecutionFunction. whenComplete then hands the final result or exception
                // to a forwarder for the sixth future. If the first stage fails, the function is
                // skipped and the failure reaches whenComplete directly.
                PolicyExecutor policyExecutor = (PolicyExecutor) this.first;
                ((CompletableFuture) ((Function) this.second).apply((AsyncExecutionInternal) this.third)).thenCompose(new FailsafeExecutionFunction(6, policyExecutor, (AsyncExecutionInternal) this.third, (Scheduler) this.fourth, (FailsafeFuture) this.fifth)).whenComplete(new FutureCompletionForwarder((CompletableFuture) this.sixth, 2));
                return;
        }
    }
}
