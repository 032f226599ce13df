/*
 * Takes each new SurfaceRequest.TransformationInfo and computes a rotation for every output config
 * in the map. For each config it queues an EdgeRotationUpdate for that config's SurfaceEdge
 * through Threads.c. An empty map queues nothing.
 */
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.utils.Threads;
import androidx.camera.core.impl.utils.TransformUtils;
import androidx.camera.core.processing.util.OutConfig;
import androidx.core.util.Consumer;

import java.util.Map;
import java.util.Set;

public final class RotationUpdateConsumer implements Consumer {
    public final Map edgesByConfig;

    public RotationUpdateConsumer(Map map) {
        this.edgesByConfig = map;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        SurfaceRequest.TransformationInfo transformationInfo = (SurfaceRequest.TransformationInfo) obj;
        for (Map.Entry entry : (Set<Map.Entry>) this.edgesByConfig.entrySet()) {
            // Example: with b() of 90 and c() of 270 the delta is -180; when g() is true it
            // becomes 180, and TransformUtils.k is then applied to that value.
            int rotationDelta = transformationInfo.b() - ((OutConfig) entry.getKey()).c();
            if (((OutConfig) entry.getKey()).g()) {
                rotationDelta = -rotationDelta;
            }
            int rotation = TransformUtils.k(rotationDelta);
            SurfaceEdge surfaceEdge = (SurfaceEdge) entry.getValue();
            // A null edge in the map throws NullPointerException here, before any task is queued
            // for that entry.
            surfaceEdge.getClass();
            Threads.c(new EdgeRotationUpdate(surfaceEdge, rotation, -1));
        }
    }
}
