/*
 * Holds the queue files chosen for one upload pass, which are deleted once all of them upload.
 */
package io.attractions.events

internal class FileList(val readableFiles: ArrayList<EventQueue.FileEventQueue>)
