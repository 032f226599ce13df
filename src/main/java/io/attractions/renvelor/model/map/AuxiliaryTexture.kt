/*
 * Pairs a texture id and file path with optional effects data.
 */
package io.attractions.renvelor.model.map

data class AuxiliaryTexture(
    val id: String,
    val path: String,
    val effects: Effects?,
) {
    companion object
}
