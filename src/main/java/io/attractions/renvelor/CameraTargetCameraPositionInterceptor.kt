package io.attractions.renvelor

import io.attractions.renvelor.model.opengl.camera.CameraPositionInterceptor

/**
 * Camera position interceptor that exposes the [CameraTarget] it was created for.
 */
interface CameraTargetCameraPositionInterceptor : CameraPositionInterceptor {

    /**
     * The target whose behaviour this interceptor applies.
     */
    val target: CameraTarget?

}
