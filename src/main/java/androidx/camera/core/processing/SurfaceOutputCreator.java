/*
 * Turns a ready Surface into a SurfaceOutputImpl bound to one SettableSurface. apply first calls
 * d() on that SettableSurface and, if this throws SurfaceClosedException, returns the future from
 * Futures.e. Otherwise it builds the output from the surface, targets, the edge's g.f() value and
 * both camera input infos. It then attaches a close listener, records the output in the
 * SettableSurface's field r and returns it through Futures.g.
 */
package androidx.camera.core.processing;

import android.view.Surface;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.core.util.Preconditions;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Objects;

public final class SurfaceOutputCreator implements AsyncFunction {
    public final SurfaceEdge.SettableSurface settableSurface;
    public final SurfaceEdge surfaceEdge;
    public final SurfaceOutput.CameraInputInfo primaryInputInfo;
    public final SurfaceOutput.CameraInputInfo secondaryInputInfo;
    public final int targets;

    public SurfaceOutputCreator(SurfaceEdge surfaceEdge, SurfaceEdge.SettableSurface settableSurface, int i, SurfaceOutput.CameraInputInfo cameraInputInfo, SurfaceOutput.CameraInputInfo cameraInputInfo2) {
        this.surfaceEdge = surfaceEdge;
        this.settableSurface = settableSurface;
        this.targets = i;
        this.primaryInputInfo = cameraInputInfo;
        this.secondaryInputInfo = cameraInputInfo2;
    }

    @Override // androidx.camera.core.impl.utils.futures.AsyncFunction
    public final ListenableFuture apply(Object obj) {
        SurfaceEdge.SettableSurface settableSurface = this.settableSurface;
        Surface surface = (Surface) obj;
        this.surfaceEdge.getClass();
        // A null surface throws NullPointerException here, before d() runs.
        Objects.requireNonNull(surface);
        try {
            // lets the catch below see the checked exception thrown by d()
            if (false) {
                throw (DeferrableSurface.SurfaceClosedException) null;
            }
            settableSurface.d();
        } catch (DeferrableSurface.SurfaceClosedException e) {
            // On SurfaceClosedException no SurfaceOutputImpl is built and field r is left as it
            // was.
            return Futures.e(e);
        }
        SurfaceOutputImpl surfaceOutputImpl = new SurfaceOutputImpl(surface, this.targets, this.surfaceEdge.g.f(), this.primaryInputInfo, this.secondaryInputInfo);
        // The listener gets the same settableSurface with mode 1 and is registered on k with the
        // executor from CameraXExecutors.a().
        surfaceOutputImpl.k.addListener(new SurfaceOutputCloseListener(settableSurface, 1), CameraXExecutors.a());
        // Checks that field r is still null before it is set, matching the message that a consumer
        // is linked only once.
        Preconditions.f("Consumer can only be linked once.", settableSurface.r == null);
        settableSurface.r = surfaceOutputImpl;
        return Futures.g(surfaceOutputImpl);
    }
}
