/*
 * Runs a dedicated thread that owns an offscreen EGL context and creates, shares and deletes
 * OpenGL textures for map tiles and for tile color-transformation lookups. Other threads post
 * messages onto messageQueue. The run loop drains those messages, sorts them into pending maps and
 * lists, and then does one unit of GL work per pass in a fixed priority order. Results go back as
 * tickets, posted to the main looper. The textures behind a key are reference-counted by the set
 * of tickets issued for it and are deleted once the last issued ticket is returned. On interrupt,
 * every texture still held is deleted and the EGL state is released.
 */
package io.attractions.renvelor.openGLLayer.texturemanagement

import android.opengl.EGL14
import android.opengl.EGLContext
import android.opengl.GLES20
import android.os.Handler
import android.os.Looper
import androidx.annotation.AnyThread
import io.attractions.renvelor.model.map.TileColorTransformation
import io.attractions.renvelor.model.map.tile.Tile
import io.attractions.renvelor.model.opengl.egl.EGLCore
import io.attractions.renvelor.model.opengl.textures.OpenGLTexture
import io.attractions.renvelor.model.opengl.utility.OpenGLUtils
import io.attractions.renvelor.utils.AwaitableValue
import java.util.WeakHashMap
import java.util.concurrent.LinkedBlockingQueue

@Suppress("MemberVisibilityCanBePrivate")
internal class TextureFactory : Thread() {
    @Suppress("unused")
    companion object {
        /**
         * Passed as the offset into the surface attribute array, so EGL reads the list from its
         * first element.
         */
        private const val NO_INDEX = 0
    }

    /**
     * Filled by run once the EGL context is current on this thread, so a waiter only receives a
     * context that is ready for use.
     */
    val contextAwaiter = AwaitableValue<EGLContext>()
    /**
     * Every result callback is posted through this handler, so callbacks run on the main thread
     * and never on the factory thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Textures that are currently alive, keyed by tile; an entry is dropped once the last issued
     * ticket for its key is returned.
     */
    val loadedTiles = LinkedHashMap<TileSourceAndIndex, Tile<OpenGLTexture>>()
    /**
     * WeakHashMap with Unit values is used as a set of outstanding tickets per key; its size is
     * the reference count that decides when textures are freed. Because the keys are weak, a
     * ticket that is no longer strongly reachable leaves the set on its own.
     */
    val issuedTickets = LinkedHashMap<TileSourceAndIndex, WeakHashMap<TextureFactoryTileTicket.Available, Unit>>()
    /**
     * One texture per transformation, shared by every ticket issued for it.
     */
    val colorTransformationTextures = LinkedHashMap<TileColorTransformation, OpenGLTexture>()
    val issuedColorTransformationTickets = LinkedHashMap<TileColorTransformation, ArrayList<TextureFactoryTileColorTransformationTicket>>()
    /**
     * The only channel the public methods use to reach the loop. offer on this unbounded queue
     * does not block the caller.
     */
    val messageQueue = LinkedBlockingQueue<TextureFactoryMessage>()
    /**
     * Insertion-ordered, so firstOrNull picks the oldest key. getOrPut on an existing key keeps
     * that key's position.
     */
    val pendingTileLoads = LinkedHashMap<TileSourceAndIndex, LoadMessages>()
    /**
     * Returns are collected here and applied together in one pass, with one batched texture
     * delete.
     */
    val returnedTickets = LinkedHashMap<TileSourceAndIndex, ArrayList<TextureFactoryTileTicket.Available>>()
    val pendingColorTransformationLoads = ArrayList<TextureFactoryMessage.LoadTileColorTransformationTexture>()
    val pendingColorTransformationReturns = ArrayList<TextureFactoryMessage.ReturnTileColorTransformationTicket>()
    /**
     * Scratch buffer refilled from messageQueue each pass and cleared after sorting.
     */
    val pendingMessages = ArrayList<TextureFactoryMessage>()

    /**
     * Thrown from run when a return names a key or ticket that is not tracked. run does not catch
     * it, so it ends the loop without the cleanup below.
     */
    class ReturnTileTicketException(message: String) : Exception(message)

    /**
     * Pairs each callback with its own ticket, so all tickets are registered on this thread before
     * the posted runnable hands them out.
     */
    data class CallbackWithTicket(
        val callback: (TextureFactoryTileTicket.Available) -> Unit,
        val ticket: TextureFactoryTileTicket.Available,
    )

    class ReturnTileColorTransformationTicketException(message: String) : Exception(message)

    /**
     * Requests waiting for one tile, split by priority. Once both lists are empty the entry is
     * removed rather than loaded for nobody.
     */
    class LoadMessages {
        val normalPriorityMessages = ArrayList<TextureFactoryMessage>()
        val lowPriorityMessages = ArrayList<TextureFactoryMessage>()

        fun isIdle(): Boolean {
            return normalPriorityMessages.isEmpty() && lowPriorityMessages.isEmpty()
        }
    }

    /**
     * Sets up the GL context, then loops in two phases: sort the incoming messages, then do at
     * most one kind of work. This repeats until the thread is interrupted.
     */
    override fun run() {
        name = "MVTexFac$id"

        // Supplies the display, config and context used below. The context only becomes usable
        // after makeCurrent.
        val eglCore = EGLCore()

        // Create offscreen pBuffer surface size as small as possible
        val surfaceAttributes = intArrayOf(
            EGL14.EGL_WIDTH, 1,
            EGL14.EGL_HEIGHT, 1,
            EGL14.EGL_NONE,
        )

        val eglDisplay = eglCore.display

        val eglConfig = eglCore.config

        // A 1x1 pbuffer exists only so the context can be made current; GL calls on this thread
        // need a current context and a surface.
        val surface = EGL14.eglCreatePbufferSurface(
            eglDisplay,
            eglConfig,
            surfaceAttributes,
            NO_INDEX
        )

        // Fails hard with the EGL error name and the config description, since no texture work is
        // possible without a surface.
        if (surface == EGL14.EGL_NO_SURFACE) {
            val configDescriptions = EGLCore.describeConfigs(eglDisplay, eglConfig)
            val errorMessage = EGLCore.errorName()
            val log = "MapView | ${Thread.currentThread().name} | EGL | Error creating offscreen surface: $errorMessage | $configDescriptions"
            throw RuntimeException(log)
        }

        if (surface == null) {
            val log = "MapView | ${Thread.currentThread().name} | EGL | Error creating offscreen surface. EGLSurface was null"
            throw RuntimeException(log)
        }

        // Must come before publishing the context and before any GL call in the loop.
        eglCore.makeCurrent(surface)

        contextAwaiter.setValue(eglCore.context)

        // Runs until interrupted. An interrupt while blocked in take() also leaves the loop, so the
        // cleanup after it runs either way.
        while (!isInterrupted) {
            // Moves everything already queued into the buffer without blocking.
            messageQueue.drainTo(pendingMessages)

            // Blocks only when no work of any kind is left. For example, with two tile loads still
            // pending, the loop keeps running even if the queue is empty.
            if (
                pendingMessages.isEmpty()
                && pendingTileLoads.isEmpty()
                && returnedTickets.isEmpty()
                && pendingColorTransformationLoads.isEmpty()
                && pendingColorTransformationReturns.isEmpty()
            ) {
                val message = try {
                    messageQueue.take()
                } catch (e: InterruptedException) {
                    // Catching InterruptedException clears the interrupt flag, so it is restored
                    // here. The break then leads to the cleanup after the loop.
                    interrupt()
                    break
                }
                pendingMessages.add(message)
            }

            // Sorting phase: messages are only recorded here, and no GL work happens.
            for (message in pendingMessages) {
                when (message) {
                    is TextureFactoryMessage.LoadTileTextureNormalPriority -> {
                        // Requests for the same key merge into one entry, so two callers asking
                        // for one tile cause a single load and each gets a ticket.
                        val loadMessages = pendingTileLoads.getOrPut(message.tileSourceAndIndex) { LoadMessages() }
                        loadMessages.normalPriorityMessages.add(message)
                    }
                    is TextureFactoryMessage.ReturnPendingNormalPriorityTicket -> {
                        val pendingTicket = message.pendingNormalPriorityTicket
                        // Dropping the dispatched message means its callback is never invoked. If
                        // the load already ran, there is no entry and the safe calls make this a
                        // no-op.
                        pendingTicket.returned = true
                        val dispatchedMessage = pendingTicket.dispatchedMessage
                        val loadMessages = pendingTileLoads[dispatchedMessage.tileSourceAndIndex]
                        loadMessages?.normalPriorityMessages?.remove(dispatchedMessage)
                        // Removes the entry once both lists are empty, so a tile that no caller
                        // still wants is never loaded.
                        if (loadMessages?.isIdle() == true) {
                            pendingTileLoads.remove(dispatchedMessage.tileSourceAndIndex)
                        }
                    }
                    is TextureFactoryMessage.ReturnPendingNormalPriorityTickets -> {
                        // Same as the single return above, applied to each ticket in the batch.
                        for (pendingTicket in message.pendingNormalPriorityTickets) {
                            pendingTicket.returned = true
                            val dispatchedMessage = pendingTicket.dispatchedMessage
                            val loadMessages = pendingTileLoads[dispatchedMessage.tileSourceAndIndex]
                            loadMessages?.normalPriorityMessages?.remove(dispatchedMessage)
                            if (loadMessages?.isIdle() == true) {
                                pendingTileLoads.remove(dispatchedMessage.tileSourceAndIndex)
                            }
                        }
                    }
                    is TextureFactoryMessage.LoadTileTextureLowPriority -> {
                        // Low-priority requests share the same per-key entry, so they are served
                        // by any load of that key.
                        val loadMessages = pendingTileLoads.getOrPut(message.tileSourceAndIndex) { LoadMessages() }
                        loadMessages.lowPriorityMessages.add(message)
                    }
                    is TextureFactoryMessage.ReturnPendingLowPriorityTicket -> {
                        val pendingTicket = message.pendingLowPriorityTicket
                        pendingTicket.returned = true
                        val dispatchedMessage = pendingTicket.dispatchedMessage
                        val loadMessages = pendingTileLoads[dispatchedMessage.tileSourceAndIndex]
                        loadMessages?.lowPriorityMessages?.remove(dispatchedMessage)
                        if (loadMessages?.isIdle() == true) {
                            pendingTileLoads.remove(dispatchedMessage.tileSourceAndIndex)
                        }
                    }
                    // Batched version of ReturnPendingLowPriorityTicket
                    is TextureFactoryMessage.ReturnPendingLowPriorityTickets -> {
                        for (pendingTicket in message.pendingLowPriorityTickets) {
                            pendingTicket.returned = true
                            val dispatchedMessage = pendingTicket.dispatchedMessage
                            val loadMessages = pendingTileLoads[dispatchedMessage.tileSourceAndIndex]
                            loadMessages?.lowPriorityMessages?.remove(dispatchedMessage)
                            if (loadMessages?.isIdle() == true) {
                                pendingTileLoads.remove(dispatchedMessage.tileSourceAndIndex)
                            }
                        }
                    }
                    is TextureFactoryMessage.ReturnTileTicket -> {
                        // Only queued at this point; the ticket is marked returned and counted off
                        // in the release pass further down.
                        val returnedTextureFactoryTicket = message.textureFactoryTileTicket
                        val returnedTicketSourceAndIndex = returnedTextureFactoryTicket.tileSourceAndIndex
                        val returnedTicketList = returnedTickets.getOrPut(returnedTicketSourceAndIndex) { ArrayList() }

                        returnedTicketList.add(returnedTextureFactoryTicket)
                    }
                    // Batched tickets (collected to be returned later in bulk)
                    is TextureFactoryMessage.ReturnTileTickets -> {
                        for (returnedTextureFactoryTicket in message.textureFactoryTileTickets) {
                            val returnedTicketSourceAndIndex = returnedTextureFactoryTicket.tileSourceAndIndex
                            val returnedTicketList = returnedTickets.getOrPut(returnedTicketSourceAndIndex) { ArrayList() }

                            returnedTicketList.add(returnedTextureFactoryTicket)
                        }
                    }
                    is TextureFactoryMessage.LoadTileColorTransformationTexture -> {
                        // Color-transformation loads and returns are kept in arrival order and
                        // served one per pass.
                        pendingColorTransformationLoads.add(message)
                    }
                    is TextureFactoryMessage.ReturnTileColorTransformationTicket -> {
                        pendingColorTransformationReturns.add(message)
                    }
                }
            }
            // The buffer is reused, so clearing it keeps messages from being sorted twice.
            pendingMessages.clear()

            // At most one color-transformation load per pass. It takes precedence over all tile
            // work, and continue restarts the loop so new messages are sorted first.
            val colorTransformationLoad = pendingColorTransformationLoads.removeFirstOrNull()
            if (colorTransformationLoad != null) {
                val tileColorTransformation = colorTransformationLoad.tileColorTransformation
                val resultCallback = colorTransformationLoad.resultCallback
                val existingOpenGLTexture = colorTransformationTextures[tileColorTransformation]
                // A texture is built only on the first request for a transformation; later
                // requests get new tickets that share the same texture.
                if (existingOpenGLTexture == null) {
                    val lookupBitmap = tileColorTransformation.createLookupBitmap()
                    val textureId = OpenGLUtils.createTextureFromBitmap(bitmap = lookupBitmap)
                    val openGLTexture = OpenGLTexture(textureId)
                    // Submits the upload commands before the texture is recorded and handed out in
                    // a ticket.
                    GLES20.glFlush()
                    colorTransformationTextures[tileColorTransformation] = openGLTexture

                    val newTicket = TextureFactoryTileColorTransformationTicket(
                        tileColorTransformation = tileColorTransformation,
                        openGLTexture = openGLTexture,
                    )
                    // Each ticket is added to the list, so the list length counts how many holders
                    // must return before deletion.
                    val tileColorTransformationTicketList = issuedColorTransformationTickets.getOrPut(tileColorTransformation) { ArrayList() }
                    tileColorTransformationTicketList.add(newTicket)

                    mainHandler.post {
                        resultCallback(newTicket)
                    }
                } else {
                    val newTicket = TextureFactoryTileColorTransformationTicket(
                        tileColorTransformation = tileColorTransformation,
                        openGLTexture = existingOpenGLTexture,
                    )
                    val tileColorTransformationTicketList = issuedColorTransformationTickets.getOrPut(tileColorTransformation) { ArrayList() }
                    tileColorTransformationTicketList.add(newTicket)

                    mainHandler.post {
                        resultCallback(newTicket)
                    }
                }

                continue
            }

            // Tiles with at least one normal-priority request are served first, oldest such key
            // first. Low-priority requests on the same key are served with them.
            val filteredPendingTileLoadsEntry = pendingTileLoads.entries.firstOrNull { it.value.normalPriorityMessages.isNotEmpty() }
            if (filteredPendingTileLoadsEntry != null) {
                // Removed before loading, so requests for this key that arrive later form a new
                // entry, which notifyIfLoaded then answers from loadedTiles.
                val loadMessages = pendingTileLoads.remove(filteredPendingTileLoadsEntry.key)!!

                // These casts hold because only LoadTileTextureNormalPriority messages are added
                // to the normal list, and only LoadTileTextureLowPriority messages to the low
                // list.
                val normalPriorityResultCallbacks = loadMessages.normalPriorityMessages.map { message ->
                    message as TextureFactoryMessage.LoadTileTextureNormalPriority
                    message.resultCallback
                }
                val lowPriorityResultCallbacks = loadMessages.lowPriorityMessages.map { message ->
                    message as TextureFactoryMessage.LoadTileTextureLowPriority
                    message.resultCallback
                }

                // Normal-priority callbacks come first, and that is the order in which the posted
                // runnable invokes them.
                val resultCallbacks = normalPriorityResultCallbacks + lowPriorityResultCallbacks

                // Reuses existing textures when the key is still loaded; otherwise the tile is
                // built on this thread.
                if(!notifyIfLoaded(filteredPendingTileLoadsEntry.key, resultCallbacks)) {
                    loadTile(filteredPendingTileLoadsEntry.key, resultCallbacks)
                }
            } else {
                // Reached only when no key has a normal-priority request, so this picks the oldest
                // low-priority-only key.
                val tileSourceAndIndex = pendingTileLoads.keys.firstOrNull()
                if (tileSourceAndIndex != null) {
                    val loadMessages = pendingTileLoads.remove(tileSourceAndIndex)!!
                    val normalPriorityResultCallbacks = loadMessages.normalPriorityMessages.map { message ->
                        message as TextureFactoryMessage.LoadTileTextureNormalPriority
                        message.resultCallback
                    }
                    val lowPriorityResultCallbacks = loadMessages.lowPriorityMessages.map { message ->
                        message as TextureFactoryMessage.LoadTileTextureLowPriority
                        message.resultCallback
                    }
                    val resultCallbacks = normalPriorityResultCallbacks + lowPriorityResultCallbacks

                    if (!notifyIfLoaded(tileSourceAndIndex, resultCallbacks)) {
                        loadTile(tileSourceAndIndex, resultCallbacks)
                    }
                } else if (returnedTickets.isNotEmpty()) {
                    val texturesToDelete = ArrayList<Int>()

                    for ((tileSourceAndIndex, returnedTicketList) in returnedTickets) {
                        // A return for a key with no issued set aborts the loop with an exception.
                        val issuedTicketSet = issuedTickets[tileSourceAndIndex] ?: run {
                            throw ReturnTileTicketException("Returned ticket's tileSourceAndIndex: $tileSourceAndIndex, isn't in the map of issued tickets.")
                        }

                        for (ticket in returnedTicketList) {
                            ticket.returned = true

                            // WeakHashMap.remove returns null when the ticket is absent, which
                            // signals a return of a ticket that was never issued or was already
                            // removed.
                            issuedTicketSet.remove(ticket) ?: run {
                                throw ReturnTileTicketException("Returned ticket: $ticket, isn't in the list of issued tickets.")
                            }
                        }

                        // Textures are freed only when no issued ticket remains. For example, with
                        // 3 tickets issued and 2 returned, one entry stays and the textures are
                        // kept; the third return frees them.
                        if (issuedTicketSet.isEmpty()) {
                            issuedTickets.remove(tileSourceAndIndex)
                            loadedTiles.remove(tileSourceAndIndex)

                            // Tickets for one key share the same tile object, so the set collapses
                            // their identical texture ids into one delete each.
                            val textureIds = buildSet {
                                for (ticket in returnedTicketList) {
                                    val openGLTextures = ticket.openGLTextureTile.nonNullValues.map { it.textureId }
                                    addAll(openGLTextures)
                                }
                            }
                            texturesToDelete.addAll(textureIds)
                        }
                    }
                    returnedTickets.clear()

                    // One delete call covers every released key from this pass.
                    OpenGLUtils.deleteTextures(textures = texturesToDelete.toIntArray())
                } else {
                    // Lowest priority: one color-transformation return per pass, handled only when
                    // there are no tile loads and no returned tile tickets.
                    val returnedColorTransformationTicket = pendingColorTransformationReturns.removeFirstOrNull()
                    if (returnedColorTransformationTicket != null) {
                        val textureFactoryColorTransformationTicket = returnedColorTransformationTicket.tileColorTransformationTicket
                        val tileColorTransformation = textureFactoryColorTransformationTicket.tileColorTransformation
                        val issuedTicketList = issuedColorTransformationTickets[tileColorTransformation] ?: run {
                            throw ReturnTileColorTransformationTicketException("Returned ticket's tileColorTransformation $tileColorTransformation, isn't in the map of issued tickets.")
                        }
                        // A ticket that is not in the issued list aborts the loop with an
                        // exception.
                        val removeSuccess = issuedTicketList.remove(textureFactoryColorTransformationTicket)
                        if (!removeSuccess) {
                            throw ReturnTileColorTransformationTicketException("Returned ticket: $textureFactoryColorTransformationTicket, isn't in the list of issued tickets.")
                        } else {
                            textureFactoryColorTransformationTicket.returned = true

                            // The shared lookup texture is deleted only when its last ticket comes
                            // back.
                            if (issuedTicketList.isEmpty()) {
                                issuedColorTransformationTickets.remove(tileColorTransformation)
                                colorTransformationTextures.remove(tileColorTransformation)
                                OpenGLUtils.deleteTextures(textures = intArrayOf(textureFactoryColorTransformationTicket.openGLTexture.textureId))
                            }
                        }
                    }
                }
            }
        }

        // Runs after the loop exits. It frees every texture still held, whether or not tickets for
        // it are outstanding; the set keeps each id to a single delete.
        val remainingTextureIds = buildSet {
            for (tile in loadedTiles.values) {
                addAll(tile.nonNullValues.map { it.textureId })
            }
            for (texture in colorTransformationTextures.values) {
                add(texture.textureId)
            }
        }
        OpenGLUtils.deleteTextures(textures = remainingTextureIds.toIntArray())
        loadedTiles.clear()
        colorTransformationTextures.clear()

        // The context is unbound before the surface and context are destroyed. eglReleaseThread
        // then drops this thread's EGL state.
        EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
        EGL14.eglDestroySurface(eglDisplay, surface)
        EGL14.eglDestroyContext(eglDisplay, eglCore.context)
        EGL14.eglReleaseThread()
    }

    /**
     * Attempts to satisfy a batch of callbacks for a tile that's already been loaded. If the tile
     * hasn't already been loaded the callbacks are left untouched and this method returns false.
     *
     * The callback batch is executed in a single runnable posted to the main handler.
     */
    private fun notifyIfLoaded(
        tileSourceAndIndex: TileSourceAndIndex,
        callbacks: List<(TextureFactoryTileTicket.Available) -> Unit>
    ): Boolean {
        // We've already loaded the tile,
        // so just issue the callbacks with the existing material.
        val loadedTile = loadedTiles[tileSourceAndIndex]
        // Returns false without touching the callbacks or issuedTickets, leaving the caller to
        // load the tile.
        if (loadedTile != null) {
            // Each callback gets its own ticket, so each holder returns separately and the issued
            // set counts holders, not requests.
            val callbacksWithTickets = callbacks.map { callback ->
                CallbackWithTicket(
                    callback = callback,
                    ticket = TextureFactoryTileTicket.Available(
                        tileSourceAndIndex = tileSourceAndIndex,
                        openGLTextureTile = loadedTile,
                    ),
                )
            }

            // Add any new tickets to the set of issued tickets
            val ticketsTracker = issuedTickets.getOrPut(tileSourceAndIndex) { WeakHashMap() }
            // Registered before posting, so a return made from inside a callback always finds the
            // ticket on this thread.
            for ((_, ticket) in callbacksWithTickets) {
                ticketsTracker[ticket] = Unit
            }

            // Notify all of the callbacks on the mainHandler,
            // all in the same runnable.
            mainHandler.post {
                for ((callback, ticket) in callbacksWithTickets) {
                    callback(ticket)
                }
            }

            // True tells run that the callbacks are handled and no load is needed.
            return true
        }

        return false
    }

    /**
     * Builds the textures synchronously on this thread, so a slow tile source delays all other
     * queued work until it finishes.
     */
    private fun loadTile(
        tileSourceAndIndex: TileSourceAndIndex,
        callbacks: List<(TextureFactoryTileTicket.Available) -> Unit>
    ) {
        val source = tileSourceAndIndex.tileSource
        val index = tileSourceAndIndex.tileIndex

        // The tile source is invoked directly; any layer it leaves null gets no texture and stays
        // null in the resulting tile.
        val tile = source.invoke(index)
        val color = tile.color
        val reflection = tile.reflection
        val normal = tile.normal
        val lighting = tile.lighting

        val openGLColor = if (color != null) {
            val textureId = OpenGLUtils.createTextureFromBitmap(color)
            OpenGLTexture(textureId)
        } else {
            null
        }
        val openGLReflection = if (reflection != null) {
            val textureId = OpenGLUtils.createTextureFromBitmap(reflection)
            OpenGLTexture(textureId)
        } else {
            null
        }
        val openGLNormal = if (normal != null) {
            val textureId = OpenGLUtils.createTextureFromBitmap(normal)
            OpenGLTexture(textureId)
        } else {
            null
        }
        val openGLLighting = if (lighting != null) {
            val textureId = OpenGLUtils.createTextureFromBitmap(lighting)
            OpenGLTexture(textureId)
        } else {
            null
        }

        // The OpenGLTextureTile instance now holds the only references to the texture ids.
        val openGLTextureTile = Tile(
            color = openGLColor,
            reflection = openGLReflection,
            normal = openGLNormal,
            lighting = openGLLighting,
        )
        GLES20.glFlush()
        // Stored before tickets are issued, so later requests for this key are answered by
        // notifyIfLoaded instead of loading again.
        loadedTiles[tileSourceAndIndex] = openGLTextureTile

        val callbacksWithTickets = callbacks.map { callback ->
            CallbackWithTicket(
                callback = callback,
                ticket = TextureFactoryTileTicket.Available(
                    tileSourceAndIndex = tileSourceAndIndex,
                    openGLTextureTile = openGLTextureTile,
                ),
            )
        }

        // Add any new tickets to the set of issued tickets
        val ticketsTracker = issuedTickets.getOrPut(tileSourceAndIndex) { WeakHashMap() }
        // Same registration as in notifyIfLoaded: one weak entry per ticket, added before any
        // callback can return it.
        for ((_, ticket) in callbacksWithTickets) {
            ticketsTracker[ticket] = Unit
        }

        // Notify all of the callbacks on the mainHandler,
        // all in the same runnable.
        mainHandler.post {
            for ((callback, ticket) in callbacksWithTickets) {
                callback(ticket)
            }
        }
    }

    /**
     * Only enqueues the return. The pending load state changes later, when the loop sorts this
     * message on the factory thread.
     */
    @AnyThread
    fun returnPendingLowPriorityTicket(pendingLowPriorityTicket: TextureFactoryTileTicket.Pending.LowPriority) {
        val message = TextureFactoryMessage.ReturnPendingLowPriorityTicket(
            pendingLowPriorityTicket = pendingLowPriorityTicket
        )
        messageQueue.offer(message)
    }

    /**
     * Only enqueues the return. Textures are deleted later, in a pass with no pending tile loads,
     * and only when this was the last ticket issued for the key.
     */
    @AnyThread
    fun returnTileTicket(textureFactoryTileTicket: TextureFactoryTileTicket.Available) {
        val returnTicket = TextureFactoryMessage.ReturnTileTicket(
            textureFactoryTileTicket = textureFactoryTileTicket
        )
        messageQueue.offer(returnTicket)
    }
}
