/*
 * Releases a DualSurfaceProcessor's secondary SurfaceTexture and Surface when accept is called,
 * ignoring the value passed in, then lowers the processor's field e and calls its c().
 */
package androidx.camera.core.processing.concurrent;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.core.util.Consumer;

public final class SurfaceReleaseConsumer implements Consumer {
    public final DualSurfaceProcessor processor;
    public final Surface secondarySurface;
    public final SurfaceTexture secondarySurfaceTexture;

    public SurfaceReleaseConsumer(DualSurfaceProcessor dualSurfaceProcessor, SurfaceTexture surfaceTexture, Surface surface) {
        this.processor = dualSurfaceProcessor;
        this.secondarySurfaceTexture = surfaceTexture;
        this.secondarySurface = surface;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        DualSurfaceProcessor dualSurfaceProcessor = this.processor;
        dualSurfaceProcessor.getClass();
        SurfaceTexture surfaceTexture = this.secondarySurfaceTexture;
        // Removing the frame listener first stops further frame callbacks from this texture before
        // it is released.
        surfaceTexture.setOnFrameAvailableListener(null);
        surfaceTexture.release();
        this.secondarySurface.release();
        // The decrement happens before c(), so c() sees the lowered value of e.
        dualSurfaceProcessor.e--;
        dualSurfaceProcessor.c();
    }
}
