/*
 * Works as a single one-argument function whose five untyped slots hold captured values and whose
 * fixed caseIndex chooses one of nineteen bodies inside invoke. Each secondary constructor takes
 * named arguments in the order its caller uses, moves them into the slots a specific case reads,
 * and fixes that case's index. invoke casts the slots and its argument to the types the selected
 * case expects, so a wrong type only fails with ClassCastException when the function runs, not
 * when it is built. The bodies register launchers and observers, pass calls on to text, navigation
 * and XML helpers, fill lazy lists, update mutable UI flags, build copied screen states, and
 * attach an embedded view. No state is shared between instances, and the slots never change after
 * construction.
 */
package androidx.activity.compose

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.j_2
import androidx.compose.foundation.lazy.layout.i_2
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextFieldCursorKt
import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavControllerImpl
import aws.smithy.kotlin.runtime.serde.xml.XmlCollectionValueNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlMapKeyNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlMapName
import aws.smithy.kotlin.runtime.serde.xml.XmlSerializerKt
import aws.smithy.kotlin.runtime.serde.xml.XmlStreamWriter
import aws.smithy.kotlin.runtime.serde.xml.serialization.BufferingXmlStreamWriter
import com.alretra.android.checkout.screens.ScopedComposableDispatcher
import com.alretra.android.checkout.screens.ScreenBlockLambda
import com.alretra.android.core.ui.analytics.ScreenTrackingOnDispose
import com.alretra.android.core.ui.extensions.LifecycleCallbackObserver
import com.alretra.android.core.ui.extensions.LifecycleObserverOnDispose
import com.alretra.android.core.ui.extensions.MultipleEventsCutter
import com.alretra.android.events.screens.EventCalendarItemBodyLambda
import com.alretra.android.events.screens.EventCalendarItemContentLambda
import com.alretra.android.events.screens.EventCalendarItemKeyLambda
import com.alretra.android.events.screens.EventCalendarItemLambda
import com.alretra.android.explore.screens.advancedfilter.RideFilterRowContent
import com.alretra.android.explore.screens.advancedfilter.RideFilterRowKey
import com.alretra.android.purchases.components.PurchaseListingContent
import com.alretra.android.purchases.components.PurchaseListingKey
import com.alretra.android.purchases.components.SuflListingContent
import com.alretra.android.purchases.components.SuflListingKey
import com.alretra.android.wallet.screens.dialogs.`ComposableSingletons$PassIDLookupPostFailDialogKt`
import com.alretra.android.wallet.screens.dialogs.PassIdLookupItemBodyLambda
import com.alretra.android.wallet.screens.dialogs.PassIdLookupItemContentLambda
import com.alretra.android.wallet.screens.dialogs.PassIdLookupItemKeyLambda
import com.alretra.android.wallet.screens.dialogs.PassIdLookupSheetLambda
import com.alretra.kmp.auth.presentation.login.model.LoginState
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.app.model.AppState
import com.alretra.kmp.events.presentation.eventlist.model.ShowsAndEventsUiModel
import com.alretra.kmp.home.presentation.eventcalendar.EventCalendarViewModel
import com.alretra.kmp.home.presentation.eventcalendar.model.EventCalendarState
import com.alretra.kmp.presentation.model.PoiCategoryFilterUiModel
import com.alretra.kmp.profile.presentation.favourite.MyParkFavoritesViewModel
import com.alretra.kmp.profile.presentation.favourite.model.MyParkFavouritesState
import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailsState
import com.alretra.kmp.purchase.presentation.listing.PurchaseCategoryState
import com.alretra.kmp.purchase.presentation.listing.model.ProductUiModel
import com.alretra.kmp.purchase.presentation.singleUseFastLane.model.SuflProductUIModel
import com.alretra.kmp.wallet.add.presentation.model.AddPassOrTicketState
import com.alretra.kmp.wallet.details.presentation.TicketDetailsViewModel
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailData
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsState
import com.alretra.kmp.wallet.presentation.model.WalletFilterType
import com.urbanairship.UALog
import com.urbanairship.android.layout.ui.EmbeddedLayout
import com.urbanairship.automation.compose.EmbeddedDimension
import com.urbanairship.automation.compose.c_2
import java.util.Locale
import kotlin.jvm.internal.Ref

/** Holds the captured values of several merged lambdas; [caseIndex] picks which body runs. */
class a_2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val caseIndex: Int,
) :
    (Any?) -> Any? {

    /**
     * Reorders arguments for callers that pass the fourth slot before the String third slot; for
     * example, arguments (f, s, x, "k", v, 4) store "k" in third and x in fourth, and the case
     * index passes through unchanged.
     */
    constructor(
        first: Any?,
        second: Any?,
        fourth: Any?,
        third: String,
        fifth: Any?,
        caseIndex: Int
    ) : this(first, second, third, fourth, fifth, caseIndex)

    /**
     * Builds a case-7 instance: the owner goes to first, launch, showDialog and postClick go to
     * second through fourth, and action goes to fifth, which is the slot case 7 passes first to
     * LifecycleCallbackObserver.
     */
    constructor(
        executorMain: LifecycleOwner,
        action: State<((String) -> Unit)?>,
        launch: State<(() -> Unit)?>,
        showDialog: State<Boolean>,
        postClick: State<(() -> Unit)?>
    ) : this(executorMain, launch, showDialog, postClick, action, 7)

    /**
     * Builds a case-14 instance: screenClass moves to third, trackAnalytics to fourth and
     * cartScreenRoute to fifth, matching the slot positions case 14 reads back.
     */
    constructor(
        it: MultipleEventsCutter,
        onLinkMenuClick: (String) -> Unit,
        trackAnalytics: Function5<String?, String?, String?, String?, String?, Unit>,
        cartScreenRoute: PurchaseCategoryState,
        screenClass: String
    ) : this(it, onLinkMenuClick, screenClass, trackAnalytics, cartScreenRoute, 14)

    /**
     * Builds a case-5 instance; screenClass is stored in second and identifier in third, and case
     * 5 reads them back from those slots, so swapping them here would log each value under the
     * other name.
     */
    constructor(
        analyticsHandler: AnalyticsHandler,
        identifier: String,
        screenClass: String,
        cartScreenRoute: (() -> Unit)?,
        cartScreenRoute1: (() -> Unit)?
    ) : this(analyticsHandler, screenClass, identifier, cartScreenRoute, cartScreenRoute1, 5)

    /**
     * Builds a case-17 instance: the filter model goes to first, the pair list to second, the
     * nullable customer string to third, the view model to fourth and the ticket list to fifth.
     */
    constructor(
        passEligibleCustomers: String?,
        model: WalletFilterType,
        it: ArrayList<Pair<String, String>>?,
        viewModel: TicketDetailsViewModel,
        value: ArrayList<String>
    ) : this(model, it, passEligibleCustomers, viewModel, value, 17)

    /**
     * The argument's type depends on the case: a draw scope, an XML writer, a String, a Boolean, a
     * LazyListScope, a state to copy, or a FrameLayout in the fallback. Cases 0, 5 and 7 return a
     * dispose object, cases 16 and 17 return a new state, and cases 4, 6 and 8 to 15 plus the
     * fallback return Unit, while cases 1 to 3 return whatever their delegate returns.
     */
    override fun invoke(value: Any?): Any? {
        // Any index outside 0 to 17 runs the embedded-view branch at the end, so an unknown index
        // never throws here by itself.
        when (caseIndex) {
            0 -> {
                val holder = first as ActivityResultLauncherHolder<Any?>

                // The registry result is stored in the holder's field a before the dispose object
                // below is built from that same holder, so the dispose object sees the stored
                // value.
                holder.a = (second as ActivityResultRegistry).e(
                    third as String, fourth as ActivityResultContract<Any?, Any?>,
                    b_2(fifth as State<*>, 0)
                )

                // Returns the dispose object wrapping the same holder that was just updated.
                return `ActivityResultRegistryKt$rememberLauncherForActivityResult$lambda$4$0$$inlined$onDispose$1`(holder)
            }

            // Passes the five slots in order, with the draw scope as the sixth parameter, and
            // returns the delegate's result unchanged.
            1 -> return TextFieldCursorKt.a(
                first as CursorAnimationState,
                second as OffsetMapping,
                third as TextFieldValue,
                fourth as LegacyTextFieldState,
                fifth as Brush,
                value as ContentDrawScope
            )

            // Same pass-through pattern as case 1, with the input method request as the last
            // parameter.
            2 -> return AndroidLegacyPlatformTextInputServiceAdapter.a(
                first as TextFieldValue,
                second as AndroidLegacyPlatformTextInputServiceAdapter,
                third as ImeOptions,
                fourth as ((TextFieldValue) -> Unit),
                fifth as ((TextFieldValue) -> Unit),
                value as LegacyTextInputMethodRequest
            )

            // Same pass-through pattern, with the back stack entry as the last parameter.
            3 -> return NavControllerImpl.i(
                first as Ref.BooleanRef,
                second as List<*>,
                third as Ref.IntRef,
                fourth as NavControllerImpl,
                fifth as Bundle,
                value as NavBackStackEntry
            )

            // Writes one map entry: a key part holding the text in third, then a value part whose
            // content is produced by the fifth callback.
            4 -> {
                val mapName = first as XmlMapName
                val writer = value as XmlStreamWriter
                val hasKeyXmlName = mapName.b
                // The key name is used both before and after the text, so the text written on the
                // next line sits between those two calls.
                XmlSerializerKt.a(writer, hasKeyXmlName, second as XmlMapKeyNamespace?)
                writer.text(third as String)
                writer.a(hasKeyXmlName)
                val valueXmlName = mapName.c
                // The fourth slot is only tested for null; when it is non-null, the buffering
                // writer's c is called before the value part, and when it is null that call is
                // skipped.
                val hasValueXmlName = fourth as XmlCollectionValueNamespace?
                if (hasValueXmlName != null) {
                    (writer as BufferingXmlStreamWriter).c()
                }
                // Here the writer is required to be a BufferingXmlStreamWriter; any other
                // XmlStreamWriter throws ClassCastException at this cast.
                val bufferingWriter = writer as BufferingXmlStreamWriter
                bufferingWriter.b(valueXmlName)
                (fifth as (() -> Unit)).invoke()
                // The fifth callback runs between the b and a calls that use the same value name,
                // so whatever it writes lands between them.
                bufferingWriter.a(valueXmlName)
                return Unit
            }

            // Logs a screen view, runs the optional fourth callback if it is present, and returns
            // a dispose object that carries the fifth callback.
            5 -> {
                (first as AnalyticsHandler).logScreenView(
                    identifier = third as String,
                    screenClass = second as String
                )

                (fourth as (() -> Unit)?)?.invoke()

                // A null fifth slot is replaced by an empty lambda, so ScreenTrackingOnDispose
                // always receives a non-null function.
                return ScreenTrackingOnDispose(cartScreenRoute = (fifth as (() -> Unit)?) ?: {})
            }

            // Handles each new text value: updates two Boolean flags and passes a filtered copy of
            // the text to the second callback.
            6 -> {
                val parkId = first as MutableState<Boolean>
                val cartScreenRoute = second as ((String) -> Unit)
                val setZipCodeError = third as ((String) -> Unit)
                val clearAndClose = fourth as ((Boolean) -> Unit)
                val lastEntryTime = fifth as MutableState<Boolean>
                val newValue = value as String

                // Set to true only for empty input: "" gives true and "a" gives false.
                parkId.value = newValue.length == 0
                // Keeps only letters and whitespace and uppercases them with Locale.ROOT, so
                // locale rules such as Turkish dotted i do not apply; for example, "ab 12c"
                // becomes "AB C".
                cartScreenRoute(
                    newValue.filter {
                        Character.isLetter(
                            it
                        ) || it.isWhitespace()
                    }.uppercase(
                        Locale.ROOT
                    )
                )

                // Called with the literal "resetTimer" on every change, whatever the input.
                setZipCodeError("resetTimer")

                // Receives the digit flag from the previous input, because it runs before the flag
                // is rewritten below; typing "a1" and then "a1b" passes true on the second call.
                clearAndClose(lastEntryTime.value)
                // Records whether the new text has any digit: "a1" gives true and "ab" gives
                // false.
                lastEntryTime.value = newValue.any {
                    it.isDigit()
                }
                return Unit
            }

            7 -> {
                // The observer is built from the four states, with fifth given first, and is
                // handed to the owner's lifecycle a; the returned dispose object holds the same
                // owner and observer instance.
                val it = first as LifecycleOwner
                val observer = LifecycleCallbackObserver(
                    fifth as State<((String) -> Unit)?>,
                    second as State<(() -> Unit)?>,
                    third as State<Boolean>,
                    fourth as State<(() -> Unit)?>
                )
                it.lifecycle.a(observer)

                return LifecycleObserverOnDispose(it, observer)
            }

            // Fills the calendar list with a header item, then one row per event, then a trailing
            // item; while inProgress is true, only the header and trailing items are added.
            8 -> {
                val it = first as EventCalendarState

                value as LazyListScope
                value.item(
                    content = i_2(
                        4,
                        it,
                        second as (Int?) -> Unit,
                        third as () -> Unit,
                        fourth as () -> Unit
                    )
                )


                if (!it.inProgress) {
                    // The count, the content-type lambda and the row lambda all read the same
                    // events list, so they agree on its size; the key lambda is one shared
                    // instance.
                    value.items(
                        count = (it.events as List<ShowsAndEventsUiModel?>).size,

                        contentType = EventCalendarItemContentLambda(
                            key = EventCalendarItemKeyLambda.instance,
                            events = it.events
                        ),
                        itemContent = EventCalendarItemBodyLambda(
                            events = it.events,
                            viewModel = fifth as EventCalendarViewModel
                        )
                    )
                }

                value.item(
                    content = EventCalendarItemLambda(it, 0)
                )

                return Unit
            }

            // Adds one filter row per entry of the first list; that list feeds the count, the
            // content type and the rows, so an empty list adds nothing.
            9 -> {
                value as LazyListScope
                value.items(
                    count = (first as List<PoiCategoryFilterUiModel?>).size,
                    contentType = RideFilterRowKey(rideFilters = first),
                    itemContent = RideFilterRowContent(
                        rideFilters = first,
                        parkFilter = second as PoiCategoryFilterUiModel,
                        tags = third as List<String>,
                        shape = fourth as Shape,
                        onRideClick = fifth as (Any?, Any?) -> Unit
                    )
                )

                return Unit
            }

            // Adds a single item built from the login state and four callbacks; the trailing 7 is
            // passed on as ScreenBlockLambda's index.
            10 -> {
                val state = first as LoginState
                value as LazyListScope

                value.item(
                    content = ScreenBlockLambda(
                        state,
                        second as SoftwareKeyboardController,
                        third as () -> Unit,
                        fourth as (String) -> Unit,
                        fifth as () -> Unit,
                        7
                    )
                )

                return Unit
            }

            // Reacts to a Boolean toggle; the haptic long-press fires for both true and false.
            11 -> {
                val showTrivialAlertBottomSheet = first as MutableState<Boolean>
                val showStartScanning = second as MutableState<Boolean>
                val showLinkScreen = third as MutableState<Boolean>
                val haptic = fourth as HapticFeedback
                val it = fifth as State<AppState>
                val isAddScreen = value as Boolean

                // The first flag always mirrors the argument. On true, exactly one of the second
                // or third flag is set, depending on whether a park is selected. On false, only
                // the third flag is cleared and the second keeps its value.
                showTrivialAlertBottomSheet.value = isAddScreen
                if (isAddScreen) {

                    if (it.value.isParkSelected) {
                        showStartScanning.value = true
                    } else {
                        showLinkScreen.value = true
                    }
                } else {
                    showLinkScreen.value = false
                }

                haptic.performHapticFeedback(
                    hapticFeedbackType = HapticFeedbackType.LongPress
                )
                return Unit
            }

            12 -> {
                val purchaseDetailsState = first as PurchaseDetailsState
                val openDetails = second as (() -> Unit)
                val routeForProduct = third as (ProductUiModel) -> Unit
                val onPreview = fourth as (String) -> Unit
                val onSubscribe = fifth as (String) -> Unit
                value as LazyListScope

                // The header item appears only when productCategory exactly equals "Season
                // Passes"; the comparison is case-sensitive, so "season passes" adds no header.
                if (purchaseDetailsState.productCategory == "Season Passes") {
                    value.item(
                        content = ScopedComposableDispatcher(
                            8,
                            openDetails
                        )
                    )
                }

                // One listing row per product model, with the count, content type and rows all
                // taken from productUiModels.
                value.items(
                    count = (purchaseDetailsState.productUiModels).size,
                    contentType = PurchaseListingKey(purchaseListings = purchaseDetailsState.productUiModels),
                    itemContent = PurchaseListingContent(
                        purchaseListings = purchaseDetailsState.productUiModels,
                        onNavigateToPurchaseDetails = routeForProduct,
                        filteredPurchaseDetails = purchaseDetailsState,
                        onPreview = onPreview,
                        onSubscribe = onSubscribe
                    )
                )

                return Unit
            }

            13 -> {
                val it = first as PurchaseDetailsState

                value as LazyListScope
                // One row per entry of suflProducts, built the same way as the product list in
                // case 12 but from the single-use products.
                value.items(
                    count = (it.suflProducts).size,
                    contentType = SuflListingKey(supProducts = it.suflProducts),
                    itemContent = SuflListingContent(
                        it.suflProducts,
                        second as (SuflProductUIModel) -> Unit, third as (Any?, Any?) -> Unit,
                        filteredPurchaseDetails = it,
                        onSubscribe = fourth as (String?) -> Unit,
                        onPreview = fifth as (String?) -> Unit
                    )
                )

                return Unit
            }

            14 -> {
                val onLinkMenuClick = first as MultipleEventsCutter
                val passId = second as (String) -> Unit
                val trackAnalytics = fourth as Function5<String?, String?, String?, String?, String?, Unit>
                val cartScreenRoute = fifth as PurchaseCategoryState
                val screenClass = third as String

                val clickedId = value as String
                // Only an exact match with "Single Use Fast Lane" goes through the cutter's cut,
                // with a j_2 built from the analytics callback, the category state and
                // screenClass; every other id is passed straight to the second callback.
                if (clickedId == "Single Use Fast Lane") {
                    onLinkMenuClick.cut(
                        j_2(trackAnalytics, cartScreenRoute, screenClass, 24)
                    )
                } else {
                    passId(clickedId)
                }

                return Unit
            }

            15 -> {
                val it = first as AddPassOrTicketState
                val handlePrablePassError = second as (Any?, Any?) -> Unit
                val setPrablePass = third as (String) -> Unit
                val prablePass1 = fourth as () -> Unit
                val prablePass2 = fifth as () -> Unit
                value as LazyListScope

                // Adds a fixed first item, then one row per pass lookup entry, then two trailing
                // items, so an empty lookup list still yields three items.
                value.item(
                    content = `ComposableSingletons$PassIDLookupPostFailDialogKt`.b
                )

                val passLookupList = it.passLookupList
                val key = PassIdLookupItemKeyLambda.instance
                val contentType = PassIdLookupItemContentLambda(
                    key = key,
                    passLookupList = passLookupList
                )

                // The count, the content type and the row body all use the same passLookupList,
                // and the row body receives the second slot as its add-pass handler.
                value.items(
                    count = passLookupList.size,
                    contentType = contentType,
                    itemContent = PassIdLookupItemBodyLambda(
                        passLookupList = passLookupList,
                        it = it,
                        onAddPass = handlePrablePassError
                    )
                )

                value.item(
                    content = PassIdLookupSheetLambda(it, setPrablePass, 0)
                )

                value.item(content = androidx.compose.material3.carousel.a_2(it, prablePass1, prablePass2, 22))
                return Unit
            }

            16 -> {
                val passUserFavourites = first as ArrayList<*>
                val nonParkUserFavourites = second as ArrayList<*>
                val tickets_user_history = third as ArrayList<*>

                val splitMergedFavourites = fourth as ArrayList<String>
                val myParkFavoritesViewModel = fifth as MyParkFavoritesViewModel
                val currentState = value as MyParkFavouritesState

                // Joins the four lists in the order pass, non-park, history, split, keeping
                // duplicates; for example, [a] + [] + [b] + [a] gives [a, b, a].
                val allFavourites = passUserFavourites + nonParkUserFavourites + tickets_user_history + splitMergedFavourites
                // Stops loading and puts the same joined list in both the full and the filtered
                // fields. The no-favourites text is resolved only when all four lists are empty;
                // otherwise the info text is "".
                return currentState.copy(
                    isLoading = false,
                    infoText = if (allFavourites.isEmpty())
                        myParkFavoritesViewModel.stringResolver.resolve(
                            StringAssetIdentifiers.DIGITAL_PROFILE_NO_FAVOURITE
                        ) else "",
                    allParkFavourites = allFavourites, filteredParkFavourites = allFavourites
                )
            }

            17 -> {
                val ticketDetailData = first as WalletFilterType
                val cachedTicketId = second as List<Pair<String, String>>?
                val passEligibleCustomers = third as String?
                val ticketDetailsViewModel = fourth as TicketDetailsViewModel
                val ticketList = fifth as ArrayList<String>
                value as TicketDetailsState

                // Kotlin's toString on a nullable String turns a null slot into the text "null"
                // rather than an empty string.
                val listOfStrings =
                    passEligibleCustomers.toString()
                val ticketDetailsStateData =
                    WalletFilterType.resolveDisplayValue(ticketDetailData)

                // Numbers each pair by its position: [("x","y")] gives TicketDetailData(0, "x",
                // "y"), and a null list gives an empty list.
                val transform =
                    cachedTicketId?.mapIndexed { index: Int, pair: Pair<String, String> ->
                        TicketDetailData(index, pair.first, pair.second)
                    } ?: emptyList()
                val toList = transform
                // Returns a copy with loading stopped and the ticket, customer, filter and park
                // fields replaced, leaving every other field of the incoming state as it was.
                return value.copy(
                    isLoading = false,
                    selectedTicketId = listOfStrings,
                    tickets = ticketList,
                    customers = toList,
                    filterType = ticketDetailsStateData,
                    parkName = ticketDetailsViewModel.parkName
                )
            }

            else -> {
                // Places the view in the given FrameLayout, sized from the a values of the two
                // dimensions and centred, then writes a verbose log.
                val view = first as View
                val width = second as EmbeddedDimension
                val height = fourth as EmbeddedDimension
                val viewId = third as String
                val embeddedLayout = fifth as EmbeddedLayout
                val parent = value as FrameLayout
                val width1 = width.a
                val height1 = height.a
                val params = FrameLayout.LayoutParams(width1, height1)
                params.gravity = Gravity.CENTER
                view.layoutParams = params
                // Clearing existing children first leaves the parent holding only this view; the
                // childCount check skips the call when the parent is already empty.
                if (parent.childCount > 0) {
                    parent.removeAllViews()
                }

                parent.addView(view)
                // The log message comes from a c_2 built from the view id and the layout, with
                // index 1.
                UALog.v(message = c_2(viewId, embeddedLayout, 1))
                return Unit
            }
        }
    }
}
