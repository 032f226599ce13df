/*
 * Emits the two LazyColumn items of the POI details screen, in a fixed order: a header wired to
 * onClose, then the details content built by headerItem. The class is itself a (LazyListScope) ->
 * Unit, so an instance can be passed directly as list content. Its data and callbacks are held as
 * immutable constructor values.
 */
package app.explore.poi

import androidx.compose.foundation.lazy.LazyListScope
import com.alretra.android.explore.screens.exploredetails.headerItem
import com.alretra.kmp.presentation.model.ExploreState
import com.alretra.kmp.presentation.model.PoiModel
import com.alretra.kmp.presentation.model.PoiUiModel

/**
 * LazyColumn content for the POI details screen: a header item followed by the details item.
 */
class PoiDetailsListContent(
    private val onClose: () -> Unit,
    private val poi: PoiUiModel?,
    private val poiModel: PoiModel?,
    private val isExpanded: Boolean,
    private val exploreState: ExploreState,
    private val onRetry: () -> Unit,
    private val onRideClick: (String) -> Unit,
    private val onShowtimeClick: (String?) -> Unit,
    private val onMapClick: ((String) -> Unit)?
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Header with close button
        scope.item {
            PoiHeaderComponent(onClose = onClose)
        }

        // Main content
        scope.item {
            // headerItem takes its arguments by position, so they must stay in the order of its
            // parameter list. The nullable poi and poiModel are passed through unchanged.
            headerItem(
                poi,
                poiModel,
                isExpanded,
                exploreState,
                onRetry,
                onRideClick,
                onShowtimeClick,
                onMapClick
            )
        }
    }
}
