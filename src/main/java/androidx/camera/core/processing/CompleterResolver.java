/*
 * Stores the completer passed in by a CallbackToFutureAdapter on one of two objects and returns a
 * text label; which object is used depends on kind.
 */
package androidx.camera.core.processing;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CompleterResolver implements CallbackToFutureAdapter.Resolver {
    public final int kind;
    public final Object target;

    public CompleterResolver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object f(CallbackToFutureAdapter.Completer completer) {
        // kind selects whose completer is stored
        switch (this.kind) {
            case 0:
                // Kind 0 requires target to be a SurfaceEdge.SettableSurface; any other type
                // throws ClassCastException here.
                SurfaceEdge.SettableSurface settableSurface = (SurfaceEdge.SettableSurface) this.target;
                settableSurface.p = completer;
                return "SettableFuture hashCode: " + settableSurface.hashCode();
            // Every kind other than 0, negative values included, treats target as a
            // SurfaceOutputImpl and keeps the completer in its field l.
            default:
                ((SurfaceOutputImpl) this.target).l = completer;
                return "SurfaceOutputImpl close future complete";
        }
    }
}
