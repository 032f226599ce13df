package io.attractions.renvelor.annotations

/**
 * Marks code that runs on the background draw engine's thread, where the map's EGL context is current.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CONSTRUCTOR, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER, AnnotationTarget.CLASS)
annotation class BackgroundDrawThread
