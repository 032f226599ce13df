/*
 * Declares a memberless interface that LifecycleOwnerImpl implements.
 */
package io.attractions.livedata

interface LifecycleOwner
