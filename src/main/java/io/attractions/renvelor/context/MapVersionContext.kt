/*
 * Pairs a map context with a version UUID, forwarding every MapContext.Companion.Internal member
 * to the wrapped context. Copying duplicates the wrapped context through copyAsInternal and reuses
 * the same version.
 */
package io.attractions.renvelor.context

import java.util.UUID

interface MapVersionContext: MapContext {
    val version: UUID

    companion object {

        fun create(version: UUID, mapContext: MapContext.Companion.Impl): VersionedMapContext {
            return VersionedMapContext(version = version, mapContext = mapContext)
        }

        /** Ties a map context to a map version; all map data comes from the wrapped context. */
        data class VersionedMapContext(
            override val version: UUID,
            private val mapContext: MapContext.Companion.Internal
        ): Internal, MapContext.Companion.Internal by mapContext {

            override fun copy(): VersionedMapContext {
                return VersionedMapContext(
                    version = version,
                    mapContext = mapContext.copyAsInternal()
                )
            }

            /**
             * Without this override, delegation would forward to the wrapped context's
             * copyAsInternal and return a copy that has lost the version wrapper.
             */
            override fun copyAsInternal(): MapContext.Companion.Internal = copy()

            /**
             * Prints both parts so the version appears alongside the wrapped context.
             */
            override fun toString(): String = "Impl(version=$version, mapContext=$mapContext)"
        }

        interface Internal: MapVersionContext, MapContext.Companion.Internal {
            fun copy(): Internal
        }
    }
}
