/*
 * Exception for map bundle load failures, carrying only a message.
 */
package io.attractions.renvelor.model.map

class MapBundleException(msg: String) : Exception(msg)
