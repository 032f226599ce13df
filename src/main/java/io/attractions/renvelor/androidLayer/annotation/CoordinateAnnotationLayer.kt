/*
 * Places annotation views over the map at geographic coordinates and keeps a selection set in step
 * with the views' selected flags. Each map frame, onDraw2 uses the Adapter to project every
 * element to the screen. It adds views for elements near the viewport, pools the views of elements
 * that left it, then moves, fades or hides every shown view. viewToElement and elementToView
 * mirror each other over the live children. Taps go through the inherited selectAtPoint, after
 * which currentSelection is rebuilt from the view flags and ListenerHolder reports the difference.
 */
package io.attractions.renvelor.androidLayer.annotation

import android.content.Context
import android.graphics.Rect
import android.view.View
import io.attractions.renvelor.androidLayer.MapLayer
import io.attractions.renvelor.context.MapViewFrameContext
import io.attractions.renvelor.context.MapViewFrameContext.Companion.asInternal
import io.attractions.renvelor.model.map.Building
import io.attractions.renvelor.model.coordinate.ScreenPointCoordinate
import io.attractions.renvelor.model.opengl.level.TerrainId
import io.attractions.renvelor.utils.toChildList
import io.attractions.positioning.model.coordinate.GeographicCoordinate

/**
 * Layer to display Android views on the map. These views can be provided an Android view
 * holder and a geographic coordinate and the view will be placed at that coordinate, updating with each render tick
 * of the map. Additionally, they can be selected as singular or multiple.
 *
 * @param T the type of element that holds the coordinate, view type, and view holder for that entity
 * @property maximumAnnotationSizePixels the pixel size of the largest annotation to be rendered
 * @property selectedElements the current set of selected elements
 * @property listener the listener to be informed when the list of selected elements changes
 */
open class CoordinateAnnotationLayer<T>(
    context: Context,
    private val adapter: Adapter<T>
) : SelectableMapLayers(context) {

    interface Listener<T> {
        /**
         * Invoked for each element that became selected
         */
        fun onSelected(element: T, layer: CoordinateAnnotationLayer<T>)

        /**
         * Invoked for each element that became deselected
         */
        fun onDeselected(element: T, layer: CoordinateAnnotationLayer<T>)
    }

    /**
     * Turns each selection change into per-element callbacks by diffing against the set it last
     * saw. The snapshot starts at the selection current when the listener is assigned, so earlier
     * selections are never reported.
     */
    private class ListenerHolder<T>(val listener: Listener<T>, val layer: CoordinateAnnotationLayer<T>) {
        private var previousSelectedElements = layer.selectedElements

        fun notifySelectionChanged() {
            val currentSelectedElements = layer.selectedElements
            // Example: previous {A, B} and current {B, C} give deselected {A} and selected {C},
            // and B gets no callback. All deselections are sent before any selection.
            val deselected = previousSelectedElements - currentSelectedElements
            val selected = currentSelectedElements - previousSelectedElements
            deselected.forEach {
                listener.onDeselected(it, layer)
            }
            selected.forEach {
                listener.onSelected(it, layer)
            }
            previousSelectedElements = currentSelectedElements
        }
    }

    private var listenerHolder: ListenerHolder<T>? = null

    /**
     * Margin in pixels around the viewport inside which an element still gets a view. Its right
     * and bottom widen the left and top edges, and its left and top widen the right and bottom
     * edges.
     */
    var maximumAnnotationSizePixels: Rect = Rect()
        set(value) {
            field = value
            invalidate()
        }

    private val recycledViewPool = RecycledViewPool()
    private val viewToElement = mutableMapOf<View, T>()
    /**
     * Holds exactly the elements that currently have a view; its keys are the old set that the
     * next frame diffs against.
     */
    private val elementToView = mutableMapOf<T, CoordinateAnnotationViewHolder>()
    /**
     * May include elements that have no view right now; such an element gets isSelected when it is
     * next added.
     */
    private var currentSelection = setOf<T>()
    /**
     * Setting this clears isSelected on children whose element is outside the new set and sets it
     * on those inside. It then stores the set and notifies the listener even when nothing changed,
     * in which case no callbacks fire.
     */
    var selectedElements: Set<T>
        get() = currentSelection
        set(value) {
            toChildList().forEach {
                if (value.contains(viewToElement[it])) {
                    return@forEach
                }
                it.isSelected = false
            }
            toChildList().forEach {
                if (!value.contains(viewToElement[it])) {
                    return@forEach
                }
                it.isSelected = true
            }
            currentSelection = value
            listenerHolder?.notifySelectionChanged()
        }
    /**
     * Full set of candidate elements, edited directly by callers. A change takes effect on the
     * next frame, when onDraw2 filters it against the viewport.
     */
    val elements = mutableSetOf<T>()

    var listener: Listener<T>?
        get() = listenerHolder?.listener
        set(value) {
            listenerHolder = value?.let { ListenerHolder(it, this) }
        }

    override fun onDraw2(mapViewFrameContext: MapViewFrameContext.Companion.Internal) {
        val frameContext = mapViewFrameContext.asInternal()

        // Add and remove elements
        val oldElements = elementToView.keys
        // Keeps an element only if the Default terrain configuration exists and its projected
        // point lies within the viewport widened by maximumAnnotationSizePixels. Example: width
        // 1080 with left = right = 50 keeps x from -50 to 1130, so x = -30 stays and x = -60 is
        // dropped.
        val newElements = elements.filter { element ->
            adapter.setBuildings(element, frameContext.buildings)
            // Without a Default terrain configuration every element is filtered out, so all shown
            // views are pooled this frame.
            val elevation = frameContext.masterElevation +
                (frameContext.terrainConfigurations.find { it.id == TerrainId.Default }
                    ?.elevationAboveDefaultTerrain ?: return@filter false)
            val coordinate = frameContext.geographicToScreen(
                geographicCoordinate = adapter.getCoordinate(element),
                altitude = frameContext.getWorldDistanceAtCenter(elevation)
            )
            // Check <= because objects can be x, y, or both 0 or width, height, or both and still be half in view
            coordinate.x >= -maximumAnnotationSizePixels.right &&
                coordinate.x <= frameContext.width + maximumAnnotationSizePixels.left &&
                coordinate.y >= -maximumAnnotationSizePixels.bottom &&
                coordinate.y <= frameContext.height + maximumAnnotationSizePixels.top
        }.toSet()
        val elementsToAdd = newElements - oldElements
        // Subtracting a set from the map removes those keys, which leaves the entries of shown
        // elements that fell out of range.
        val elementsToRemove = elementToView - newElements
        // Removal runs before addition, so holders freed here can serve new elements of the same
        // view type in the same frame.
        elementsToRemove.forEach { (element, viewHolder) ->
            removeView(viewHolder.view)
            viewToElement.remove(viewHolder.view)
            elementToView.remove(element)
            val viewType = adapter.getViewType(element)
            recycledViewPool.recyclerViewPool.apply {
                getRecycledViewCount(viewType)
                // createViewHolder on the throwaway adapter wraps the existing holder and stamps
                // it with viewType, the key the pool files it under. The view has to be detached
                // first, because RecyclerView's createViewHolder rejects a view that still has a
                // parent. Once the pool holds its per-type limit, the holder is dropped.
                putRecycledView(
                    // This class is only used to organize the objects into the pool
                    RecycledViewPool.CoordinateAnnotationAdapter(viewHolder).createViewHolder(this@CoordinateAnnotationLayer, viewType)
                )
            }
        }
        elementsToAdd.forEach { element ->
            val viewType = adapter.getViewType(element)
            // A pooled holder of the same view type is reused when present; otherwise the adapter
            // builds a new one. Either way, bindViewHolder then fills it for this element.
            var viewHolder = (recycledViewPool.recyclerViewPool.getRecycledView(viewType) as? RecycledViewPool.CoordinateViewHolder)?.coordinateViewHolder
            if (viewHolder == null) {
                viewHolder = adapter.createViewHolder(
                    this@CoordinateAnnotationLayer,
                    adapter.getViewType(element)
                )
            }
            adapter.bindViewHolder(viewHolder, element)
            val view = viewHolder.view
            addView(view)
            // Restores the selected flag for an element that was selected while it had no view.
            view.isSelected = selectedElements.contains(element)
            viewToElement[view] = element
            elementToView[element] = viewHolder
        }

        // Update points
        toChildList().forEach { view ->
            val element = viewToElement[view] ?: return@forEach
            val geographic = adapter.getCoordinate(element)
            adapter.setBuildings(element, frameContext.buildings)
            val viewWrapper = MapLayer.ViewInterface.Wrapper(view)
            val internalFrameContext = frameContext.asInternal()
            // Subtracting the pivot puts the view's pivot, not its top-left corner, on the
            // geographic point.
            val translation = ScreenPointCoordinate(view.pivotX, view.pivotY)
            val config = internalFrameContext.terrainConfigurations.find { it.id == TerrainId.Default }
            if (config == null) {
                viewWrapper.view.visibility = View.GONE
                return@forEach
            }
            val alpha = config.layerAlpha
            val coordinate = internalFrameContext.geographicToScreen(
                geographicCoordinate = geographic,
                altitude = internalFrameContext.getWorldDistanceAtCenter(
                    internalFrameContext.masterElevation + config.elevationAboveDefaultTerrain
                )
            ) - translation
            // The view is hidden when it lies wholly outside its parent or the Default terrain's
            // layerAlpha is zero. It stays attached and keeps its place in both maps.
            if (viewWrapper.view.width + coordinate.x < 0f ||
                coordinate.x > (view.parent as View).width ||
                viewWrapper.view.height + coordinate.y < 0f ||
                coordinate.y > (view.parent as View).height ||
                alpha == 0f
            ) {
                viewWrapper.view.visibility = View.GONE
                return@forEach
            }
            viewWrapper.view.visibility = View.VISIBLE
            viewWrapper.view.alpha = alpha
            viewWrapper.view.x = coordinate.x
            viewWrapper.view.y = coordinate.y
            // z grows with screen y, so annotations lower on screen draw over those above. The
            // 10000 offset lifts a selected view far above the z values of unselected ones.
            viewWrapper.view.z = coordinate.y + if (viewWrapper.view.isSelected) 10000f else 0f  // To draw selected on top
        }

        // Runs after positioning, so MapLayers forwards the frame to child layers and
        // DrawOrderedFrameLayout rebuilds its drawing order from the z values just set.
        super.onDraw2(frameContext)
    }

    /**
     * Supplies, for each element, its coordinate and the view that shows it.
     */
    interface Adapter<T> {
        fun setBuildings(element: T, buildings: Set<Building>)

        fun getCoordinate(element: T): GeographicCoordinate

        fun bindViewHolder(holder: CoordinateAnnotationViewHolder, element: T)

        fun createViewHolder(parent: CoordinateAnnotationLayer<T>, viewType: Int): CoordinateAnnotationViewHolder

        fun getViewType(element: T): Int
    }

    /**
     * The inherited method first sets the views' isSelected flags, and this override then rebuilds
     * currentSelection from them. It always returns true, whether or not anything changed. With
     * select false, nothing beyond the inherited dry run happens.
     */
    override fun selectAtPoint(focalPoint: ScreenPointCoordinate, select: Boolean): Boolean {
        super.selectAtPoint(focalPoint, select)
        if (select) {
            var touched = false
            toChildList().forEach { view ->
                val element = viewToElement[view] ?: return@forEach
                if (view.isSelected) {
                    // In single mode a selected child replaces the whole set and records that
                    // something is still selected; in multiple mode it is added. Unselected
                    // children are removed from the set.
                    currentSelection = if (multipleSelection) {
                        currentSelection + element
                    } else {
                        touched = true
                        setOf(element)
                    }
                } else {
                    currentSelection -= element
                }
            }
            // In single mode, when no shown view remains selected, the set is emptied, which also
            // drops selected elements that currently have no view.
            if (!multipleSelection && !touched) {
                currentSelection = setOf()
            }
            listenerHolder?.notifySelectionChanged()
        }
        return true
    }
}
