/*
 * Emits the two LazyColumn items of the POI wait time screen: a header whose close action runs
 * onHeaderClick, then WaitTimeContent. Every value and callback is captured as a private
 * constructor val and read only inside invoke. Showing changed loading, favorite or text state
 * therefore takes a new instance built by the caller. The items have no keys, so Compose
 * identifies them by position: header first, content second.
 */
package app.explore.poi

import androidx.compose.foundation.lazy.LazyListScope
import com.alretra.kmp.presentation.model.PoiModel
import com.alretra.kmp.presentation.model.PoiUiModel
import com.alretra.kmp.presentation.model.PoiWaitTimeUiModel

/**
 * LazyColumn content for the POI wait time screen: a header item followed by the wait time item.
 */
class PoiWaitTimeListContent(
    private val onHeaderClick: () -> Unit,
    private val isWaitTimeShown: Boolean,
    private val isLoading: Boolean,
    private val poi: PoiModel?,
    private val waitTime: PoiWaitTimeUiModel?,
    private val poiUi: PoiUiModel?,
    private val onRefresh: () -> Unit,
    private val isFavorite: Boolean,
    private val title: String,
    private val subtitle: String,
    private val statusText: String,
    private val onTimeClick: () -> Unit,
    private val onDayChanged: (Int) -> Unit,
    private val onMoreClick: () -> Unit,
    private val onItemClick: (String) -> Unit,
    private val onFilterChanged: (String?) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Header with back button
        scope.item {
            // The header's close slot is bound to onHeaderClick, so whatever the caller supplies
            // runs when the header's button is pressed.
            PoiHeaderComponent(onClose = onHeaderClick)
        }

        // Main content
        scope.item {
            // Named arguments tie each value to its parameter by name, so reordering the
            // constructor fields cannot swap two same-typed values such as title and subtitle.
            WaitTimeContent(
                isWaitTimeShown = isWaitTimeShown,
                isLoading = isLoading,
                poi = poi,
                waitTime = waitTime,
                poiUi = poiUi,
                onRefresh = onRefresh,
                isFavorite = isFavorite,
                title = title,
                subtitle = subtitle,
                statusText = statusText,
                onTimeClick = onTimeClick,
                onDayChanged = onDayChanged,
                onMoreClick = onMoreClick,
                onItemClick = onItemClick,
                onFilterChanged = onFilterChanged
            )
        }
    }
}
