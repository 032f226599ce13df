/*
 * Orders terrain draw entries by ascending zIndex, so lower z-indexes sort first.
 */
package io.attractions.renvelor.model.opengl.terrain

class TerrainsDrawEngineDrawComparator<T> : Comparator<TerrainDrawInformation> {

  override fun compare(
      a: TerrainDrawInformation,
      b: TerrainDrawInformation
  ) = compareValues(a.zIndex, b.zIndex)

}
