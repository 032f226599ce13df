/*
 * Uploads queued event files on the flush thread. Update messages raise the newest allowed
 * timestamp. Any message other than clear then picks timestamp-named files up to that limit,
 * streams their JSON lines in chunks of 100 and uploads each chunk through the file store. Files
 * are deleted only when every chunk succeeds; otherwise a retry flush is scheduled a minute later.
 */
package io.attractions.events

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import io.attractions.utils.ApplicationContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File

internal class FlushHandler(private val flusher: EventFlusher, looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        val flushMessageId = flusher.flushMessageId
        val updateMessageId = flusher.updateMessageId

        // Clearing drops only pending messages; lastEventTime and the files on disk stay.
        if (msg.what == flusher.clearMessageId) {
            removeMessages(updateMessageId)
            removeMessages(flushMessageId)
            return
        }

        if (msg.what == updateMessageId) {
            val eventTime = msg.obj as LongWrapper
            // Keeps the larger value, so an older time cannot lower the limit: 1000 followed by
            // 900 leaves 1000.
            flusher.lastEventTime = maxOf(flusher.lastEventTime ?: Long.MIN_VALUE, eventTime.value)
        }

        // Until the first update arrives there is no limit, and a flush message does nothing.
        val oldestTimestamp = flusher.lastEventTime ?: return
        val fileStore = flusher.fileStore

        // Event files are looked up in all three cache directories
        val context: Context = ApplicationContext
        val files = (File(context.cacheDir, "com.applayr.eventlayr/events/").listFiles() ?: emptyArray()) +
            (File(context.cacheDir, "io.attractions.eventlayr/events/").listFiles() ?: emptyArray()) +
            (File(context.cacheDir, "io.attractions.events/events/").listFiles() ?: emptyArray())

        // Only files named by a timestamp hold queued events
        val queues = files.mapNotNull { file ->
            file.name.toLongOrNull()?.let { timestamp -> EventQueue.FileEventQueue(timestamp, file) }
        }
        // With a limit of 1000, files 900, 1000 and 1200 give batches 900 and 1000; 1200 waits for
        // a later update.
        val batches = queues.filterTo(ArrayList()) { it.timestamp <= oldestTimestamp }
        if (batches.isEmpty()) {
            return
        }

        val readableFiles = FileList(batches)
        val readers = MappingCloseableIterator(batches.iterator()) { queue: EventQueue.FileEventQueue -> queue.openReader() }
        val lines = MappedIterator(readers) { reader: LineReader -> LineIterator(reader) }
        // Lines that are no JSON object, and objects with no keys, are not uploaded.
        val nonEmptyEvents = NonNullMappingIterator(lines) { line: String ->
            try {
                JSONObject(line.trim()).takeIf { it.length() > 0 }
            } catch (exception: JSONException) {
                null
            }
        }
        // Up to 100 events an upload, each sent as {"data": [event, ...]}.
        val chunks = CloseableSource(nonEmptyEvents, 100)
        val uploads = SequenceCallIterator<Any, JSONObject>(chunks) { chunk: LimitedIterator ->
            JSONObject().put("data", JSONArray().apply { chunk.forEach { put(it) } })
        }

        // all stops at the first failed upload, and use closes the iterator chain whether or not
        // an exception is thrown.
        if (uploads.use { it.asSequence().all { upload -> fileStore.upload(upload) } }) {
            for (queue in readableFiles.readableFiles) {
                queue.delete()
            }
            return
        }

        // The message being handled has already left the queue, so a retry is scheduled unless
        // another update or flush is already waiting.
        if (!flusher.handler.hasMessages(updateMessageId) && !flusher.handler.hasMessages(flushMessageId)) {
            flusher.handler.sendMessageDelayed(flusher.handler.obtainMessage(flushMessageId), EventFlusher.FLUSH_INTERVAL_MS)
        }
    }
}
