/*
 * Adapts clusters of POI UI models into marker views on a coordinate annotation layer. The layer
 * asks getViewType for an integer code, createViewHolder turns that code into one of three holders
 * inflated from layouts, getCoordinate places the marker at the first element's location, and
 * bindViewHolder fills the holder. Each holder keeps its own appeared flag, and the single-POI
 * holders also keep their last scale. So the first bind plays animateIn, and later binds animate
 * only when the target scale changes. A cluster with more than one element gets a count marker,
 * and a single ride may get a wait-time marker.
 */
package com.alretra.android.explore.screens.map.model

import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.alretra.android.explore.R
import com.alretra.kmp.core.domain.pois.model.PoiCategoryType
import com.alretra.kmp.core.domain.pois.model.PoiGuestServices
import com.alretra.kmp.presentation.model.PoiUiModel
import io.attractions.renvelor.androidLayer.annotation.CoordinateAnnotationLayer
import io.attractions.renvelor.androidLayer.annotation.CoordinateAnnotationViewHolder
import io.attractions.positioning.model.coordinate.GeographicCoordinate
import io.attractions.renvelor.model.map.Building

class AnnotationLayerAdapter : CoordinateAnnotationLayer.Adapter<Cluster<PoiUiModel>> {
    /**
     * typeCode values must stay distinct, since createViewHolder maps the integer back to a ViewType by equality.
     */
    sealed class ViewType(val typeCode: Int) {
        object Poi : ViewType(0)
        object PoiWithWaitTime : ViewType(1)
        object PoiWithCluster : ViewType(2)

        companion object
    }

    /**
     * The !! on each findViewById means the inflated layout must contain these ids, or
     * construction throws.
     */
    class PoiViewHolder(root: View) : CoordinateAnnotationViewHolder(root) {
        val iconView: ImageView = root.findViewById<ImageView>(R.id.poi_image)!!
        val markerView: View = root.findViewById<View>(R.id.poi_map_marker)!!
        /**
         * appeared becomes true after the first bind so animateIn runs once per holder; scale
         * holds the last target so an unchanged scale skips the animation.
         */
        var appeared = false
        var scale = 1f
    }

    class PoiWaitTimeViewHolder(root: View) : CoordinateAnnotationViewHolder(root) {
        val waitTimeText: TextView = root.findViewById<TextView>(R.id.poi_wait_time)!!
        val subtitleText: TextView = root.findViewById<TextView>(R.id.poi_wait_time_subtitle)!!
        val markerView: View = root.findViewById<View>(R.id.poi_map_marker)!!
        var appeared = false
        var scale = 1f
    }

    /**
     * Cluster markers have no per-POI scale, so they animate in to 1f and keep no scale field.
     */
    class PoiClusterViewHolder(root: View) : CoordinateAnnotationViewHolder(root) {
        val countText: TextView = root.findViewById<TextView>(R.id.cluster_count)!!
        val markerView: View = root.findViewById<View>(R.id.poi_map_marker)!!
        var appeared = false
    }

    override fun setBuildings(
        element: Cluster<PoiUiModel>,
        buildings: Set<Building>
    ) {
        // Markers do not depend on the buildings.
    }

    /**
     * The position comes from the first element's location, not from the cluster's
     * geographicCoordinate field; an empty cluster or a missing location falls back to 0.0, so an
     * empty list yields (0.0, 0.0).
     */
    override fun getCoordinate(element: Cluster<PoiUiModel>): GeographicCoordinate {
        val poi = element.elements.firstOrNull()
        val lat = poi?.poi?.location?.latitude?.toDouble() ?: 0.0
        val lon = poi?.poi?.location?.longitude?.toDouble() ?: 0.0
        return GeographicCoordinate(lat, lon)
    }

    override fun bindViewHolder(
        holder: CoordinateAnnotationViewHolder,
        element: Cluster<PoiUiModel>
    ) {
        // Dispatch is on the holder's class, which createViewHolder picked from the code returned
        // by getViewType.
        when (holder) {
            is PoiClusterViewHolder -> {
                // Only the element count is shown, e.g. a cluster of 4 POIs displays "4".
                holder.countText.text = element.elements.size.toString()
                if (!holder.appeared) {
                    holder.markerView.animateIn(1f)
                    holder.appeared = true
                }
            }
            is PoiWaitTimeViewHolder -> {
                // first() throws NoSuchElementException on an empty list; getViewType calls
                // first() on the same single-element path.
                val poi = element.elements.first()
                with(holder) {
                    val markerView = holder.markerView
                    // nearestRegularWaitTime is a pair whose first part is the main label and
                    // whose second part is the subtitle.
                    this.waitTimeText.text = poi.waitTime.nearestRegularWaitTime.first
                    this.subtitleText.text = poi.waitTime.nearestRegularWaitTime.second
                    val targetScale = poi.scale
                    // On the first bind, animateIn grows the marker from 0.7 to the target. Later
                    // binds animate only on a change. For example, stored scale 1f and poi.scale
                    // 1.2f animate scaleX and scaleY to 1.2 over 150 ms with overshoot, while an
                    // equal value does nothing.
                    when {
                        !appeared -> {
                            markerView.animateIn(targetScale)
                            appeared = true
                            scale = targetScale
                        }
                        targetScale != scale -> {
                            markerView.animate()
                                .scaleX(targetScale)
                                .scaleY(targetScale)
                                .setDuration(MARKER_ANIMATION_DURATION)
                                .setInterpolator(OvershootInterpolator(MARKER_ANIMATION_BOUNCE_TENSION))
                                .start()
                            scale = targetScale
                        }
                    }
                }
            }
            is PoiViewHolder -> {
                val poi = element.elements.first()
                // For dining, shows and shops, the winterfest flag wins over the peanut flag, and
                // ic_active appears only when winterfest is false and peanut is true. Rides ignore
                // the peanut flag. A null category or any unlisted category gives ic_default.
                val poiIcon: Int? = when (poi.poi?.category) {
                    PoiCategoryType.RIDE -> {
                        if (poi.isWinterfestAvailable) {
                            R.drawable.ic_winterfest_ride
                        } else {
                            R.drawable.ic_rollercoaster
                        }
                    }

                    PoiCategoryType.DINING -> {
                        if (poi.isWinterfestAvailable) {
                            R.drawable.ic_winterfest_cart
                        } else if (!poi.isPeanutAvailable) {
                            R.drawable.ic_food
                        } else {
                            R.drawable.ic_active
                        }
                    }

                    PoiCategoryType.SHOW -> {
                        if (poi.isWinterfestAvailable) {
                            R.drawable.ic_winterfest_shows
                        } else if (!poi.isPeanutAvailable) {
                            R.drawable.ic_shows_entertainment
                        } else {
                            R.drawable.ic_active
                        }
                    }

                    PoiCategoryType.SHOP -> {
                        if (poi.isWinterfestAvailable) {
                            R.drawable.ic_winterfest_shopping
                        } else if (!poi.isPeanutAvailable) {
                            R.drawable.ic_shopping
                        } else {
                            R.drawable.ic_active
                        }
                    }

                    PoiCategoryType.RESTROOM -> R.drawable.ic_restroom
                    PoiCategoryType.GAME -> R.drawable.ic_carnivale_games
                    PoiCategoryType.GUEST_SERVICE -> {
                        // The guest-service subtype is matched by comparing the POI type id with
                        // each enum value; an unmatched id gives a null icon.
                        when (poi.poi?.type?.id) {
                            PoiGuestServices.ACCESSIBLE_GATE.value -> R.drawable.ic_accessibility
                            PoiGuestServices.FIRST_AID.value -> R.drawable.ic_first_aid
                            PoiGuestServices.WHEELCHAIR_RENTAL.value -> R.drawable.ic_wheelchair
                            PoiGuestServices.GUEST_SERVICES.value -> R.drawable.ic_guest_service
                            PoiGuestServices.LOCKER.value -> R.drawable.ic_lockers
                            PoiGuestServices.FUN_PIX.value -> R.drawable.ic_funpix
                            PoiGuestServices.CASHLESS_KIOSK.value -> R.drawable.ic_cashless_kiosk
                            PoiGuestServices.SMOKING_AREA.value -> R.drawable.ic_smoking_area
                            PoiGuestServices.PET_SERVICE.value -> R.drawable.ic_pet_service
                            else -> null
                        }
                    }

                    PoiCategoryType.CABANA -> R.drawable.ic_cabana_tickets_large
                    PoiCategoryType.MAZE -> R.drawable.ic_inverted_hedge_4
                    PoiCategoryType.PARKING -> R.drawable.ic_parking
                    else -> R.drawable.ic_default
                }
                val isSelected = poi.isSelected
                val targetScale = poi.scale
                with(holder) {
                    val markerView = holder.markerView
                    // A null icon leaves the ImageView's current drawable unchanged.
                    poiIcon?.let { iconView.setImageResource(it) }
                    when {
                        !appeared -> {
                            markerView.animateIn(targetScale)
                            appeared = true
                            scale = targetScale
                        }
                        targetScale != scale -> {
                            markerView.animate()
                                .scaleX(targetScale)
                                .scaleY(targetScale)
                                .setDuration(MARKER_ANIMATION_DURATION)
                                .setInterpolator(OvershootInterpolator(MARKER_ANIMATION_BOUNCE_TENSION))
                                .start()
                            scale = targetScale
                        }
                    }
                }
            }
        }
    }

    /**
     * The inner when maps the integer back to a ViewType, and any unknown code falls back to Poi.
     * Each layout is inflated with attachToRoot false, so the inflated view itself becomes the
     * holder's root while parent supplies the context and layout params.
     */
    override fun createViewHolder(
        parent: CoordinateAnnotationLayer<Cluster<PoiUiModel>>,
        viewType: Int
    ): CoordinateAnnotationViewHolder {
        return when (when (viewType) {
            ViewType.PoiWithWaitTime.typeCode -> ViewType.PoiWithWaitTime
            ViewType.PoiWithCluster.typeCode -> ViewType.PoiWithCluster
            else -> ViewType.Poi
        }) {
            ViewType.Poi -> PoiViewHolder(
                root = LayoutInflater.from(parent.context)
                    .inflate(R.layout.map_poi_annotation_item, parent, false)
            )

            ViewType.PoiWithWaitTime -> PoiWaitTimeViewHolder(
                root = LayoutInflater.from(parent.context)
                    .inflate(R.layout.map_poi_wait_time_annotation_item, parent, false)
            )

            ViewType.PoiWithCluster -> PoiClusterViewHolder(
                root = LayoutInflater.from(parent.context)
                    .inflate(R.layout.map_poi_cluster_annotation_item, parent, false)
            )
        }
    }

    /**
     * More than one element always gives the cluster code. A single element gets the wait-time
     * code only when it is a ride (compared by category value), the user is inside the park and
     * authenticated, the POI is open, and wait times are enabled.
     */
    override fun getViewType(element: Cluster<PoiUiModel>): Int {
        if (element.elements.count() > 1) {
            return ViewType.PoiWithCluster.typeCode
        }
        val poi = element.elements.first()
        // Wait times are only shown for open rides to authenticated guests inside the park.
        return if (poi.poi?.category?.value == PoiCategoryType.RIDE.value && poi.isUserInsideParkAuthenticated && !poi.isPoiClosed) {
            // A null waitTimeEnabled counts as false, so an open ride with no flag gets the plain
            // Poi code 0.
            if (poi.poi?.waitTimeEnabled ?: false) {
                ViewType.PoiWithWaitTime.typeCode
            } else {
                ViewType.Poi.typeCode
            }
        } else {
            ViewType.Poi.typeCode
        }
    }

    companion object {
        /**
         * These apply to scale changes on rebinds; animateIn uses its own 300 ms duration and its
         * own tension.
         */
        private const val MARKER_ANIMATION_DURATION = 150L
        private const val MARKER_ANIMATION_BOUNCE_TENSION = 1.5f
    }
}
