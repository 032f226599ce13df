/*
 * Bundles three unrelated callbacks behind one function type, each built by its own secondary
 * constructor that stores its arguments in eight untyped slots along with a kind code. On invoke,
 * the kind picks a branch that casts the slots back to their types and also casts the single
 * input: a lazy list scope for the filter list, an Android context for the map view, or a season
 * passes state for the details copy. Each constructor sets the slot order, and that order must
 * match the casts in invoke, or they fail at run time.
 */
package com.alretra.android.explore.screens.advancedfilter

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.hapticfeedback.HapticFeedback
import com.alretra.android.core.ui.components.ComposableCallbackDispatcher
import com.alretra.android.explore.screens.map.applyCameraTarget
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.TabState
import com.alretra.kmp.presentation.model.ExploreState
import com.alretra.kmp.purchase.presentation.details.PurchaseDetailsSeasonPassesViewModel
import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailsSeasonPassesState
import com.alretra.kmp.purchase.presentation.listing.model.ProductColumnsUiModel
import io.attractions.renvelor.CameraTarget
import io.attractions.renvelor.MapView
import io.attractions.renvelor.androidLayer.annotation.CoordinateAnnotationLayer
import io.attractions.renvelor.model.map.Map
import io.attractions.renvelor.model.opengl.locationmarker.LocationMarker
import io.attractions.renvelor.model.opengl.locationmarker.LocationMarkerManager

/**
 * Single-argument callback shared by three call sites; [kind] selects which one runs:
 * 0 fills the advanced filter list, 1 creates the attractions map view,
 * anything else builds the season passes details state.
 */
class AdvancedFilterLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val seventh: Any?,
    @JvmField val eighth: Any?
) : (Any?) -> Any? {

    /**
     * Slots take the parameters in the same order, so invoke reads mapViewState from first through
     * observedState from eighth.
     */
    constructor(
        mapViewState: MutableState<MapView?>,
        map: Map,
        callbackState: State<*>,
        locationMarker: LocationMarker,
        annotationLayer: CoordinateAnnotationLayer,
        preDrawListener: MapView.OnPreDrawListener,
        cameraTarget: CameraTarget,
        observedState: State<*>
    ) : this(1, mapViewState, map, callbackState, locationMarker, annotationLayer, preDrawListener, cameraTarget, observedState)

    /**
     * Slots do not follow parameter order here: tabs goes to first, products to second, passes to
     * third, viewModel to fourth and selectedTab to fifth, and the else branch of invoke reads
     * them back in that layout.
     */
    constructor(
        viewModel: PurchaseDetailsSeasonPassesViewModel,
        tabs: List<*>,
        selectedTab: String,
        products: ArrayList<*>?,
        passes: List<*>,
        extras: ArrayList<*>,
        firstText: String,
        secondText: String
    ) : this(2, tabs, products, passes, viewModel, selectedTab, extras, firstText, secondText)

    /**
     * The two-argument callbacks are split around the one-argument one: otherTwoArgCallback lands
     * in sixth and oneArgCallback in seventh, which is the layout the kind 0 branch reads.
     */
    constructor(
        items: List<*>,
        secondaryList: List<*>,
        tertiaryList: List<*>,
        exploreState: ExploreState,
        twoArgCallback: Function2<*, *, *>,
        oneArgCallback: Function1<*, *>,
        haptic: HapticFeedback,
        otherTwoArgCallback: Function2<*, *, *>
    ) : this(0, items, secondaryList, tertiaryList, exploreState, twoArgCallback, otherTwoArgCallback, oneArgCallback, haptic)

    /**
     * Each branch casts the untyped slots and the input back to concrete types; a slot or input of
     * the wrong type throws ClassCastException instead of being skipped.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        // Any kind other than 0 or 1 falls into the else branch, so the season passes
        // constructor's kind 2 is handled there.
        return when (kind) {
            0 -> {
                val items = first as List<*>
                val secondaryList = second as List<*>
                val tertiaryList = third as List<*>
                val exploreState = fourth as ExploreState
                val twoArgCallback = fifth as Function2<*, *, *>
                val oneArgCallback = seventh as Function1<*, *>
                val haptic = eighth as HapticFeedback
                val otherTwoArgCallback = sixth as Function2<*, *, *>
                // The input must be the lazy list scope that receives the rows; all filter rows
                // are added to it in one call.
                val scope = input as LazyListScope
                // The key function handed to scope.items is built from this object together with
                // items.
                val key = ComposableCallbackDispatcher(15)
                val contentType =
                    `PoiAdvancedFilterContentKt$PoiAdvancedFilterContent_6qCrX9Q$lambda$0$0$1$0$$inlined$items$default$1`.INSTANCE
                // Adds one row per element of items, so an empty list adds no rows but still gets
                // the footer below; every row's content receives the same lists and callbacks.
                scope.items(
                    items.size,
                    `PoiAdvancedFilterContentKt$PoiAdvancedFilterContent_6qCrX9Q$lambda$0$0$1$0$$inlined$items$default$2`(
                        key,
                        items
                    ) as (Int) -> Any,
                    `PoiAdvancedFilterContentKt$PoiAdvancedFilterContent_6qCrX9Q$lambda$0$0$1$0$$inlined$items$default$3`(
                        contentType,
                        items
                    ) as (Int) -> Any?,
                    composableLambdaInstance(
                        802480018,
                        true,
                        `PoiAdvancedFilterContentKt$PoiAdvancedFilterContent_6qCrX9Q$lambda$0$0$1$0$$inlined$items$default$4`(
                            items,
                            secondaryList,
                            tertiaryList,
                            exploreState,
                            twoArgCallback,
                            oneArgCallback,
                            haptic,
                            otherTwoArgCallback
                        )
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                // Trailing item after the filter entries
                scope.item(
                    content = `ComposableSingletons$PoiAdvancedFilterContentKt`.footerContent
                        as @Composable LazyItemScope.() -> Unit
                )
                // The list branch only adds rows to the scope and returns Unit.
                Unit
            }
            1 -> {
                val mapViewState = first as MutableState<MapView?>
                val map = second as Map
                val callbackState = third as State<*>
                val locationMarker = fourth as LocationMarker
                val annotationLayer = fifth as CoordinateAnnotationLayer
                val preDrawListener = sixth as MapView.OnPreDrawListener
                val cameraTarget = seventh as CameraTarget
                val observedState = eighth as State<*>
                // A new MapView is built on every call, so invoking this branch twice yields two
                // views and mapViewState keeps only the last one.
                val context = input as Context
                val view = MapView(context)
                mapViewState.value = view
                view.setMap(map)
                // callbackState's current value must be a function taking a Boolean; when no
                // result is present it is cast and called with true, and a value of another type
                // throws.
                view.downloadResultLiveData
                    .c(view, aws.smithy.kotlin.runtime.http.engine.okhttp.a_2(5, callbackState, observedState))
                // Nothing to download: report the map as ready right away
                if (view.downloadResultLiveData.a() == null) {
                    (callbackState.value as Function1<Boolean, Any?>).invoke(true)
                }
                // Register the location marker with the map's marker set
                val markerManager: LocationMarkerManager = view.o
                val markers = markerManager.a
                // Kotlin's set plus returns a new set holding the old markers and locationMarker;
                // a marker already present is held only once.
                markers.d((markers.a as Set<LocationMarker>) + locationMarker)
                view.c.addView(annotationLayer)
                view.f.add(preDrawListener)
                // The camera target is applied last, after the map, marker, annotation layer and
                // pre-draw listener are attached.
                applyCameraTarget(view, cameraTarget)
                // The configured view is the branch result.
                view
            }
            else -> {
                val viewModel = fourth as PurchaseDetailsSeasonPassesViewModel
                val tabs = first as List<*>
                val selectedTab = fifth as String
                // Declared as an ArrayList in the constructor but read as a nullable list of
                // column models; null leaves productTitles null.
                val products = second as List<ProductColumnsUiModel>?
                val passes = third as List<*>
                val extras = sixth as ArrayList<*>
                val firstText = seventh as String
                val secondText = eighth as String
                val state = input as PurchaseDetailsSeasonPassesState
                val snack = SnackState.None
                // args is read as a pair and split into its first and second values.
                val args = viewModel.args
                val firstArg = args.first
                val secondArg = args.second
                val tabState = TabState(selectedTab, tabs)
                // Example: two tabs give true, while one tab or none give false.
                val hasMultipleTabs = tabs.size > 1
                // Product titles, empty where a column has no product or title
                val productTitles = products?.map { model -> model.product?.title ?: "" }
                // Returns a copy of the incoming state built from the values above. Example for
                // the titles: columns whose product titles are "Day" and null give ["Day", ""].
                PurchaseDetailsSeasonPassesState.`copy$default`(
                    state,
                    snack,
                    firstArg,
                    secondArg,
                    passes,
                    secondArg,
                    tabState,
                    extras,
                    selectedTab,
                    firstText,
                    secondText,
                    false,
                    hasMultipleTabs,
                    null,
                    productTitles,
                    22528
                )
            }
        }
    }
}
