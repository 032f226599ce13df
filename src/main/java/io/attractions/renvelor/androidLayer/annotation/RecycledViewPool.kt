/*
 * Lets annotation view holders be kept in a RecyclerView.RecycledViewPool, sorted by view type.
 * CoordinateViewHolder adapts an annotation holder to RecyclerView.ViewHolder.
 * CoordinateAnnotationAdapter exists so that createViewHolder can wrap one given holder and record
 * its view type; its other two members throw if called.
 */
package io.attractions.renvelor.androidLayer.annotation

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class RecycledViewPool {
    internal class CoordinateViewHolder(val coordinateViewHolder: CoordinateAnnotationViewHolder) : RecyclerView.ViewHolder(coordinateViewHolder.view)

    internal class CoordinateAnnotationAdapter(
        private val coordinateAnnotationViewHolder: CoordinateAnnotationViewHolder
    ) : RecyclerView.Adapter<CoordinateViewHolder>() {
        /**
         * Returns a wrapper around the holder given to the constructor, whatever parent or
         * viewType is passed.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoordinateViewHolder {
            return CoordinateViewHolder(coordinateAnnotationViewHolder)
        }

        override fun getItemCount(): Int {
            throw NotImplementedError()
        }

        override fun onBindViewHolder(holder: CoordinateViewHolder, position: Int) {
            throw NotImplementedError()
        }
    }

    val recyclerViewPool = RecyclerView.RecycledViewPool()
}
