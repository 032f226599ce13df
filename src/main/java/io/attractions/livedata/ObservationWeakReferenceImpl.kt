package io.attractions.livedata

/**
 * Implements the memberless ObservationWeakReference interface and adds no state or behavior.
 */
class ObservationWeakReferenceImpl : ObservationWeakReference
