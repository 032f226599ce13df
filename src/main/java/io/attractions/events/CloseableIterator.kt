/*
 * An iterator that must also be closed once iteration ends.
 */
package io.attractions.events

import java.io.Closeable

internal interface CloseableIterator<out T> : Closeable, Iterator<T>
