/*
 * Wraps many unrelated three-argument functions in one Function3 type. The integer selector picks
 * the target, and the captured value becomes the target's first argument. invoke casts the
 * captured value and the three call arguments to the target's parameter types, then returns
 * whatever the target returns. Most branches pass a scope or item together with a Compose Composer
 * and an Int, unchanged; one branch turns coordinates into a view-model action, and three pass
 * coroutine or mutex arguments. The selector and captured value are fixed at construction, so they
 * must match or the first cast fails.
 */
package androidx.navigation.serialization

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.navigation.NavType

import com.alretra.android.checkout.navigation.AddOrderSummeryScreenLambda0SalientViewModel3
import com.alretra.android.checkout.navigation.quantityUpdated
import com.alretra.android.core.ui.components.animatedSnackbarContent
import com.alretra.android.core.ui.modifiers.shimmerBackground
import com.alretra.android.core.ui.shimmer.imageTextItemContent
import com.alretra.android.core.ui.shimmer.component.ShimmerImageShape
import com.alretra.android.events.screens.EventDetailsImage
import com.alretra.android.events.screens.invokeContentLambda2
import com.alretra.android.home.component.featuredEventsItemContent
import com.alretra.android.home.component.chipSubtitleContent
import com.alretra.android.home.component.ParkTimingCardContent
import com.alretra.android.home.component.restaurantContent
import com.alretra.android.home.component.rideDurationText
import com.alretra.android.home.screens.airshipFooterContent
import com.alretra.android.home.screens.selectParkItemContent
import com.alretra.android.wallet.component.DropDownItem
import com.alretra.android.wallet.component.usersDropdownItem
import com.alretra.android.wallet.screens.invokeIndicatorBoxContent
import com.alretra.android.wallet.screens.cardItemContent
import com.alretra.android.wallet.screens.scanner.showFindMyIdSheet
import com.alretra.kmp.checkout.presentation.orderSummery.model.CartItemUI
import com.alretra.kmp.core.domain.wallet.model.PaymentCard
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.events.presentation.eventDetails.model.EventDetailsState
import com.alretra.kmp.events.presentation.eventlist.model.EventUiModel
import com.alretra.kmp.home.presentation.parkhome.model.HomeExploreParkUIModel
import com.alretra.kmp.home.presentation.parkhome.model.HomeRestaurantUiModel
import com.alretra.kmp.home.presentation.parkhome.model.HomeRideUiModel
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent
import com.alretra.kmp.home.presentation.selectpark.model.ParkUiModel
import com.alretra.kmp.parking.presentation.parking.ParkingSearchViewModel
import com.alretra.kmp.parking.presentation.parking.model.ParkingAction
import com.alretra.kmp.shows.presentation.showdetail.model.ShowDetailsState
import com.alretra.kmp.wallet.add.presentation.AddPassOrTicketViewModel

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.selects.SelectInstance
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl

/** Three-argument callback that forwards to the function selected by [a], passing [b] as the captured value. */
class b_2(@JvmField val b: Any?, @JvmField val a: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Some casts, such as the one to a function type taking Throwable, are only checked against
     * the raw type at run time. A wrong parameter type would therefore fail later, at use, and
     * this suppresses the resulting warning.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Every branch casts before calling, so a wrong captured value or wrong argument types
        // throw ClassCastException before the target runs. Any selector outside 0 to 20 uses the
        // else branch.
        return when (a) {
            // The cast to Int unboxes p1, so a null first argument throws instead of being passed
            // on.
            0 -> d(b as RouteBuilder<*>, p1 as Int, p2 as String, p3 as NavType<*>)
            1 -> quantityUpdated(b as AddOrderSummeryScreenLambda0SalientViewModel3, p1 as Boolean, p2 as CartItemUI, p3 as Int)
            2 -> animatedSnackbarContent(b as SnackState, p1 as SnackbarData, p2 as Composer, p3 as Int)
            3 -> EventDetailsImage(b as EventDetailsState, p1 as BoxScope, p2 as Composer, p3 as Int)
            4 -> invokeContentLambda2(b as ShowDetailsState, p1 as BoxScope, p2 as Composer, p3 as Int)
            5 -> featuredEventsItemContent(b as EventUiModel, p1 as ColumnScope, p2 as Composer, p3 as Int)
            6 -> chipSubtitleContent(b as HomeExploreParkUIModel, p1 as BoxScope, p2 as Composer, p3 as Int)
            7 -> ParkTimingCardContent(b as ParkHomeContent.ParkStatusComponent, p1 as ColumnScope, p2 as Composer, p3 as Int)
            8 -> restaurantContent(b as HomeRestaurantUiModel, p1 as FlowRowScope, p2 as Composer, p3 as Int)
            9 -> rideDurationText(b as HomeRideUiModel, p1 as BoxScope, p2 as Composer, p3 as Int)
            10 -> airshipFooterContent(b as ParkHomeContent.AirshipFooterComponent, p1 as AnimatedVisibilityScope, p2 as Composer, p3 as Int)
            11 -> selectParkItemContent(b as ParkUiModel, p1 as ColumnScope, p2 as Composer, p3 as Int)
            12 -> {
                val parkingSearchViewModel = b as ParkingSearchViewModel
                val latitude = p1 as Double
                val longitude = p2 as Double
                val image = p3 as String
                // The action is created empty and then filled field by field. For example,
                // arguments 52.1, 4.3 and a path string become latitude 52.1, longitude 4.3 and
                // that image string before onAction receives it.
                val saveImage = ParkingAction.SaveImage()
                saveImage.latitude = latitude
                saveImage.longitude = longitude
                saveImage.image = image
                parkingSearchViewModel.onAction(saveImage)
                // The result of onAction is not used; Unit is returned because Function3 must
                // yield a value.
                Unit
            }
            13 -> invokeIndicatorBoxContent(b as MutableState<*>, p1 as BoxScope, p2 as Composer, p3 as Int)
            14 -> cardItemContent(b as PaymentCard, p1 as BoxScope, p2 as Composer, p3 as Int)
            15 -> showFindMyIdSheet(b as AddPassOrTicketViewModel, p1 as ColumnScope, p2 as Composer, p3 as Int)
            16 -> shimmerBackground(b as Shape, p1 as Modifier, p2 as Composer, p3 as Int)
            17 -> imageTextItemContent(b as ShimmerImageShape, p1 as ColumnScope, p2 as Composer, p3 as Int)
            // p2 is passed uncast, so any value, null included, reaches the target; only the
            // handler, the cause and the context are type-checked.
            18 -> CancellableContinuationImpl.a(b as (Throwable) -> Unit, p1 as Throwable, p2, p3 as CoroutineContext)
            // Only the mutex and the select instance are cast; the last two arguments pass through
            // as Any?.
            19 -> MutexImpl.c(b as MutexImpl, p1 as SelectInstance<*>, p2, p3)
            // p2 is cast to Unit, so anything other than the Unit object, null included, throws.
            20 -> SemaphoreAndMutexImpl.a(b as SemaphoreAndMutexImpl, p1 as Throwable, p2 as Unit, p3 as CoroutineContext)
            else -> usersDropdownItem(b as TextStyle, p1 as DropDownItem, p2 as Composer, p3 as Int)
        }
    }
}
