/*
 * Packs many small single-argument callbacks into one class. Each instance captures three untyped
 * values plus an integer selector, and invoke switches on that selector to pick a branch. The
 * branch casts the captures and the argument to the types it expects, then either forwards them to
 * a helper or does the work inline. The branches cover several areas: Compose foundation helpers,
 * lifecycle effect registration, navigation, AWS client builder setup, Coil image state mapping
 * and app screen callbacks. Nothing is shared between instances; each invocation sees only its own
 * fixed captures and the argument passed in.
 */
package androidx.compose.foundation

import android.content.Context
import androidx.compose.foundation.contextmenu.g
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureContext
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionStateKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.`LifecycleEffectKt$LifecycleEventEffect$lambda$1$0$$inlined$onDispose$1`
import androidx.lifecycle.compose.`LifecycleEffectKt$LifecycleResumeEffectImpl$lambda$0$0$$inlined$onDispose$1`
import androidx.lifecycle.compose.`LifecycleEffectKt$LifecycleStartEffectImpl$lambda$0$0$$inlined$onDispose$1`
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.c_2
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import aws.sdk.kotlin.runtime.auth.credentials.SsoCredentialsProvider
import aws.sdk.kotlin.runtime.auth.credentials.StsAssumeRoleCredentialsProvider
import aws.sdk.kotlin.runtime.auth.credentials.StsWebIdentityCredentialsProvider
import aws.sdk.kotlin.runtime.auth.credentials.internal.sso.SsoClient
import aws.sdk.kotlin.runtime.auth.credentials.internal.sts.StsClient
import aws.smithy.kotlin.runtime.client.SdkClientOption
import aws.smithy.kotlin.runtime.collections.Attributes
import aws.smithy.kotlin.runtime.telemetry.TelemetryProvider
import coil3.compose.AsyncImagePainter
import coil3.compose.internal.UtilsKt
import coil3.request.NullRequestDataException
import com.alretra.android.checkout.navigation.CheckoutDestinationKt
import com.alretra.android.checkout.navigation.`CheckoutDestinationKt$addPaymentScreen$lambda$0$$inlined$salientViewModel$3`
import com.alretra.android.events.screens.EventsScreenAction
import com.alretra.android.explore.components.`CategorySelectionKt$CategorySelection$lambda$1$0$$inlined$items$default$1`
import com.alretra.android.explore.components.`CategorySelectionKt$CategorySelection$lambda$1$0$$inlined$items$default$3`
import com.alretra.android.explore.components.`CategorySelectionKt$CategorySelection$lambda$1$0$$inlined$items$default$4`
import com.alretra.android.explore.screens.explorelist.`PoiListContentKt$PoiListContent_26cPPc4$lambda$2$0$1$0$$inlined$items$default$1`
import com.alretra.android.explore.screens.explorelist.`PoiListContentKt$PoiListContent_26cPPc4$lambda$2$0$1$0$$inlined$items$default$3`
import com.alretra.android.explore.screens.explorelist.`PoiListContentKt$PoiListContent_26cPPc4$lambda$2$0$1$0$$inlined$items$default$4`
import com.alretra.android.explore.screens.map.`AttractionsMapKt$AttractionsMap$createAnnotationLayerListener$1$1$1`
import com.alretra.android.home.component.SearchItem
import com.alretra.android.profile.screens.`MyParkFavoritesScreenKt$MyParkFavoritesScreen$lambda$2$0$1$0$$inlined$items$default$1`
import com.alretra.android.profile.screens.`MyParkFavoritesScreenKt$MyParkFavoritesScreen$lambda$2$0$1$0$$inlined$items$default$4`
import com.alretra.android.profile.screens.`MyParkFavoritesScreenKt$MyParkFavoritesScreen$lambda$2$0$1$0$$inlined$items$default$5`
import com.alretra.android.profile.screens.`SettingsAndHelpScreenKt$MainContent$lambda$0$0$$inlined$items$default$1`
import com.alretra.android.profile.screens.`SettingsAndHelpScreenKt$MainContent$lambda$0$0$$inlined$items$default$3`
import com.alretra.android.profile.screens.`SettingsAndHelpScreenKt$MainContent$lambda$0$0$$inlined$items$default$4`
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.events.presentation.eventlist.EventListViewModel
import com.alretra.kmp.events.presentation.eventlist.model.EventUiModel
import com.alretra.kmp.events.presentation.eventlist.model.ShowUiModel
import com.alretra.kmp.events.presentation.eventlist.model.UpcomingEventState
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent
import com.alretra.kmp.presentation.model.ExploreState
import com.alretra.kmp.presentation.model.PoiCategoryUiModel
import com.alretra.kmp.presentation.model.SelectedFilter
import com.alretra.kmp.profile.presentation.favourite.MyParkFavoritesViewModel
import com.alretra.kmp.profile.presentation.favourite.model.MyParkFavorites
import com.alretra.kmp.profile.presentation.favourite.model.MyParkFavouritesState
import com.alretra.kmp.profile.presentation.more.SettingsAndHelpViewModel
import com.alretra.kmp.profile.presentation.more.model.SettingsAndHelpAction
import com.alretra.kmp.profile.presentation.more.model.SettingsAndHelpViewState
import com.alretra.kmp.profile.presentation.more.model.SettingsItem
import java.util.ArrayList
import java.util.Locale
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * b, c and d are fixed at construction and a never changes, so an instance runs the same branch on
 * every call and casts its captures the same way each time. If a selector is paired with captures
 * of the wrong types, invoke fails with ClassCastException at the first non-nullable cast.
 */
class p(val b: Any?, val c: Any?, val d: Any?, val a: Int) : Function1<Any?, Any?> {
	
	/**
	 * Reorders the arguments so message lands in b, the view model in c and fimsId in d, and fixes
	 * the selector at 29. No numbered branch matches 29, so these instances run the else branch,
	 * which reads the captures back in the same order.
	 */
	constructor(viewModel: EventListViewModel, message: String, fimsId: String) : this(message, viewModel, fimsId, 29)
	
	/**
	 * The type of value depends on the branch: a semantics receiver, placement scope, Offset,
	 * builder scope, config builder, Boolean, String, list or grid scope, or event state. The
	 * return is Unit for pure side-effect branches and a computed object otherwise.
	 */
	override fun invoke(value: Any?): Any? {
		when (this.a) {
			// Forwards the captures and the argument unchanged to a helper and returns its result.
			// Branches 1 through 5, 9, 10 and 16 follow the same pattern with other helpers.
			0 -> return BasicTooltipKt.c(this.b as String, this.c as CoroutineScope, this.d as BasicTooltipState, value as SemanticsPropertyReceiver)
			1 -> return LazyStaggeredGridMeasureKt.a(this.b as List<Object>, this.c as LazyStaggeredGridMeasureContext, this.d as LazyLayoutMeasureScope, value as Placeable.PlacementScope)
			2 -> return LazyStaggeredGridMeasureKt.c(this.b as LazyStaggeredGridMeasureContext, this.c as ArrayList<Object>, this.d as LazyLayoutMeasureScope, value as Placeable.PlacementScope)
			3 -> return TextFieldSelectionState.l(this.b as Ref.LongRef, this.c as TextFieldSelectionState, this.d as Ref.LongRef, value as Offset)
			4 -> return TextFieldSelectionStateKt.a(this.b as Function0<Object?>, this.c as TextFieldSelectionState, this.d as Function0<Object?>, value as Offset)
			5 -> return TextFieldSelectionState_androidKt.d(this.b as TextFieldSelectionState, this.c as CoroutineScope, this.d as Context, value as TextContextMenuBuilderScope)
			6 -> {
				val owner = this.b as LifecycleOwner
				val event = this.c as Lifecycle.Event
				val state = this.d as State<Object>
				val scope = value as DisposableEffectScope
				// Builds an object from the event and state and passes it to the owner's
				// lifecycle. It then returns a disposal object constructed with the owner and that
				// same instance. The DisposableEffectScope argument is only cast and is not
				// otherwise used here.
				val observer = c_2(event, state)
				owner.lifecycle.a(observer)
				return `LifecycleEffectKt$LifecycleEventEffect$lambda$1$0$$inlined$onDispose$1`(owner, observer)
			}
			7 -> {
				val owner = this.b as LifecycleOwner
				val effectScope = this.c as LifecycleStartStopEffectScope
				val effect = this.d as Function1<Object?, Unit>
				val scope = value as DisposableEffectScope
				// A fresh Ref is created on each invocation and handed to both the built object
				// and the returned disposal object, so the two hold the same mutable cell.
				val ref = Ref.ObjectRef<Object>()
				// The start/stop and resume/pause branches call the same function. They differ
				// only in the leading integer (1 here, 2 below), the scope type and the disposal
				// class returned.
				val observer = androidx.core.view.c_2(1, ref, effectScope, effect)
				owner.lifecycle.a(observer)
				return `LifecycleEffectKt$LifecycleStartEffectImpl$lambda$0$0$$inlined$onDispose$1`(owner, observer, ref)
			}
			8 -> {
				val owner = this.b as LifecycleOwner
				val effectScope = this.c as LifecycleResumePauseEffectScope
				val effect = this.d as Function1<Object?, Unit>
				val scope = value as DisposableEffectScope
				val ref = Ref.ObjectRef<Object>()
				val observer = androidx.core.view.c_2(2, ref, effectScope, effect)
				owner.lifecycle.a(observer)
				return `LifecycleEffectKt$LifecycleResumeEffectImpl$lambda$0$0$$inlined$onDispose$1`(owner, observer, ref)
			}
			9 -> return Navigator.b(this.b as Navigator<*>, this.c as NavOptions?, this.d as Navigator.Extras?, value as NavBackStackEntry)
			10 -> return FragmentNavigator.e(this.b as FragmentNavigator, this.c as Fragment, this.d as NavBackStackEntry, value as LifecycleOwner?)
			11 -> {
				val provider = this.b as SsoCredentialsProvider
				val telemetry = this.c as TelemetryProvider
				val attributes = this.d as Attributes
				val builder = value as SsoClient.Config.Builder
				// Copies provider fields into the SSO builder, then sets the telemetry provider
				// and the value stored in the attributes under SdkClientOption.e. The builder is
				// mutated in place, so the branch returns Unit.
				builder.d = provider.d
				builder.a.b(provider.f)
				builder.i = telemetry
				builder.h = attributes.g(SdkClientOption.e)
				return Unit
			}
			12 -> {
				val provider = this.b as StsAssumeRoleCredentialsProvider
				val telemetry = this.c as TelemetryProvider
				val attributes = this.d as Attributes
				val builder = value as StsClient.Config.Builder
				// When provider.c is null the builder gets "aws-global". The web-identity branch
				// below has no such fallback and assigns provider.b as given.
				builder.d = provider.c ?: "aws-global"
				builder.f = provider.a
				builder.a.b(provider.d)
				builder.j = telemetry
				builder.i = attributes.g(SdkClientOption.e)
				return Unit
			}
			13 -> {
				val provider = this.b as StsWebIdentityCredentialsProvider
				val telemetry = this.c as TelemetryProvider
				val attributes = this.d as Attributes
				val builder = value as StsClient.Config.Builder
				StsWebIdentityCredentialsProvider.e
				builder.d = provider.b
				builder.a.b(provider.d)
				builder.j = telemetry
				builder.i = attributes.g(SdkClientOption.e)
				return Unit
			}
			14 -> {
				// Any of the three painters may be null, and a null painter leaves the matching
				// state unchanged.
				val placeholder = this.b as Painter?
				val fallback = this.c as Painter?
				val error = this.d as Painter?
				var state = value as AsyncImagePainter.State?
				val measurePolicy = UtilsKt.a
				// Only Loading and Error states are rewritten; Success, Empty and null pass
				// through as received. For example, Loading with placeholder P becomes Loading(P),
				// while Loading with no placeholder is returned unchanged.
				if (state is AsyncImagePainter.State.Loading) {
					if (placeholder != null) {
						state = AsyncImagePainter.State.Loading(placeholder)
					}
				} else if (state is AsyncImagePainter.State.Error) {
					val result = state.result
					// An error caused by NullRequestDataException takes the fallback painter, and
					// any other error takes the error painter; both keep the original result. If
					// the data was null and fallback is null, the state stays unchanged even when
					// an error painter exists, because the else-if is never reached.
					if (result.throwable is NullRequestDataException) {
						if (fallback != null) {
							state = AsyncImagePainter.State.Error(fallback, result)
						}
					} else if (error != null) {
						state = AsyncImagePainter.State.Error(error, result)
					}
				}
				return state
			}
			15 -> {
				// Each listener is optional. A state reaches at most one listener, and a null
				// listener is simply skipped.
				val onLoading = this.b as Function1<Object?, Unit>?
				val onSuccess = this.c as Function1<Object?, Unit>?
				val onError = this.d as Function1<Object?, Unit>?
				val state = value as AsyncImagePainter.State
				val measurePolicy = UtilsKt.a
				// Empty calls no listener. A State subtype outside the four listed throws
				// NoWhenBranchMatchedException.
				when (state) {
					is AsyncImagePainter.State.Loading -> {
						onLoading?.invoke(state)
					}
					is AsyncImagePainter.State.Success -> {
						onSuccess?.invoke(state)
					}
					is AsyncImagePainter.State.Error -> {
						onError?.invoke(state)
					}
					is AsyncImagePainter.State.Empty -> {
					}
					else -> throw NoWhenBranchMatchedException()
				}
				return Unit
			}
			16 -> return CheckoutDestinationKt.handleWalletResult(this.b as Function1<Object?, Unit>, this.c as Function1<Object?, Unit>, this.d as `CheckoutDestinationKt$addPaymentScreen$lambda$0$$inlined$salientViewModel$3`, value as Boolean)
			17 -> {
				val action = this.b as Function0<Unit>
				val resultState = this.c as MutableState<Boolean>
				val rejectedState = this.d as MutableState<Boolean>
				val result = value as Boolean
				// The result is stored in every case. Only false also sets rejectedState to true;
				// true runs the action instead. This branch never resets rejectedState to false.
				resultState.value = result
				if (result == false) {
					rejectedState.value = true
				} else {
					action.invoke()
				}
				return Unit
			}
			18 -> {
				// Registers one lazy list item per category. The key argument is null, so items
				// are identified by position; an empty list registers no items.
				val categories = this.b as List<*>
				val selected = this.c as List<*>
				val onSelect = this.d as Function1<String, Unit>
				val scope = value as LazyListScope
				val keyFactory = `CategorySelectionKt$CategorySelection$lambda$1$0$$inlined$items$default$1`.INSTANCE
				scope.items(categories.size, null, `CategorySelectionKt$CategorySelection$lambda$1$0$$inlined$items$default$3`(keyFactory, categories), ComposableLambdaKt.composableLambdaInstance(802480018, true, `CategorySelectionKt$CategorySelection$lambda$1$0$$inlined$items$default$4`(categories, selected, onSelect)))
				return Unit
			}
			19 -> {
				val onToggle = this.b as Function2<PoiCategoryUiModel, Boolean, Unit>
				val category = this.c as PoiCategoryUiModel
				val hapticFeedback = this.d as HapticFeedback
				val checked = value as Boolean
				// The toggle callback runs before the long-press haptic. If the callback throws,
				// no feedback is performed.
				onToggle.invoke(category, checked)
				hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
				return Unit
			}
			20 -> {
				val exploreState = this.b as ExploreState
				val onFilterClick = this.c as Function2<SelectedFilter, Boolean, Unit>
				val onClear = this.d as Function0<Unit>
				val scope = value as LazyListScope
				// Only the entries in exploreState.selectedFilters are listed, one item each. As
				// in the category branch, items get no key.
				val filters = exploreState.selectedFilters
				val keyFactory = `PoiListContentKt$PoiListContent_26cPPc4$lambda$2$0$1$0$$inlined$items$default$1`.INSTANCE
				scope.items(filters.size, null, `PoiListContentKt$PoiListContent_26cPPc4$lambda$2$0$1$0$$inlined$items$default$3`(keyFactory, filters), ComposableLambdaKt.composableLambdaInstance(802480018, true, `PoiListContentKt$PoiListContent_26cPPc4$lambda$2$0$1$0$$inlined$items$default$4`(filters, onFilterClick, onClear)))
				return Unit
			}
			21 -> {
				val state = this.b as State<Object?>
				val otherState = this.c as State<Object?>
				val mutableState = this.d as MutableState<Object?>
				val flag = value as Boolean
				// Every call builds and returns a new listener over the same three captured
				// states.
				val listener = `AttractionsMapKt$AttractionsMap$createAnnotationLayerListener$1$1$1`(state, otherState, mutableState)
				return listener
			}
			22 -> {
				val onEvent = this.b as Function0<Unit>
				val onPurchase = this.c as Function3<String, String, String?, Unit>
				val onDetails = this.d as Function1<String, Unit>
				val item = value as SearchItem
				// Type matching ignores case because type is lowercased with Locale.ROOT, so
				// "Event" and "EVENT" both reach the first case. A null type stays null and
				// matches no case.
				var lowercase: String? = null
				val type = item.type
				if (type != null) {
					lowercase = type.lowercase(Locale.ROOT)
				}
				when (lowercase) {
					"event" -> {
						onEvent.invoke()
						return Unit
					}
					"ride", "show" -> {
						val title = item.title
						if (title != null) {
							onDetails.invoke(title)
						}
						return Unit
					}
				}
				// Every other type, including null, falls through to onPurchase. purchaseType 1
				// picks the season pass arguments; any other value or null picks the fast lane
				// ones. For example, type "dining" with purchaseType 2 calls onPurchase("sufl",
				// "Single Use Fast Lane", "single use fast lane").
				val purchaseType = item.purchaseType
				if (purchaseType != null && purchaseType == 1) {
					onPurchase.invoke("Season Passes", "Season Passes", "Tickets & Passes")
				} else {
					onPurchase.invoke("SUFL".lowercase(Locale.ROOT), "Single Use Fast Lane", "Single Use Fast Lane".lowercase(Locale.ROOT))
				}
				return Unit
			}
			23 -> {
				val component = this.b as ParkHomeContent.FavouriteRestaurantComponent
				val onEnabled = this.c as Function1<String, Unit>
				val onDisabled = this.d as Function1<String, Unit>
				val id = value as String
				// isEnabled is read on each call, so the callback chosen follows the component's
				// current flag. The same id goes to whichever callback runs.
				if (component.isEnabled) {
					onEnabled.invoke(id)
				} else {
					onDisabled.invoke(id)
				}
				return Unit
			}
			24 -> {
				val component = this.b as ParkHomeContent.HomeRidesComponent
				val onEnabled = this.c as Function1<String, Unit>
				val onDisabled = this.d as Function1<String, Unit>
				val id = value as String
				// Same rule as the restaurant branch, applied to the rides component.
				if (component.isEnabled) {
					onEnabled.invoke(id)
				} else {
					onDisabled.invoke(id)
				}
				return Unit
			}
			25 -> {
				val favouritesState = this.b as State<Object?>
				val onFavoriteClick = this.c as Function1<MyParkFavorites, Unit>
				val viewModel = this.d as MyParkFavoritesViewModel
				val scope = value as LazyGridScope
				// The state value is read and cast on every invocation, so the grid lists whatever
				// favorites the state holds at that moment. A value of another type throws
				// ClassCastException.
				val favorites = (favouritesState.value as MyParkFavouritesState).favorites
				val keyFactory = `MyParkFavoritesScreenKt$MyParkFavoritesScreen$lambda$2$0$1$0$$inlined$items$default$1`.INSTANCE
				// Grid items take both a key and a span argument, hence the two nulls before the
				// content type; each favorite becomes one cell.
				scope.items(favorites.size, null, null, `MyParkFavoritesScreenKt$MyParkFavoritesScreen$lambda$2$0$1$0$$inlined$items$default$4`(keyFactory, favorites), ComposableLambdaKt.composableLambdaInstance(-1117249557, true, `MyParkFavoritesScreenKt$MyParkFavoritesScreen$lambda$2$0$1$0$$inlined$items$default$5`(favorites, onFavoriteClick, viewModel)))
				return Unit
			}
			26 -> {
				val onAccepted = this.b as Function0<Unit>
				val onDeclined = this.c as Function0<Unit>
				val pendingState = this.d as MutableState<Any?>
				val accepted = value as Boolean
				// Only the declined path clears pendingState to null; accepting leaves it as it
				// is.
				if (accepted) {
					onAccepted.invoke()
				} else {
					onDeclined.invoke()
					pendingState.value = null
				}
				return Unit
			}
			27 -> {
				val onItemClick = this.b as Function2<SettingsItem, String?, Unit>
				val viewModel = this.c as SettingsAndHelpViewModel
				val viewState = this.d as State<Object?>
				val item = value as SettingsItem
				// The locale is read from the live state at click time. onItemClick runs before
				// the menu-option action is sent to the view model.
				val selectedLocale = (viewState.value as SettingsAndHelpViewState).selectedLocale
				onItemClick.invoke(item, selectedLocale)
				viewModel.onAction(SettingsAndHelpAction.OnMenuOptionClick(item.option))
				return Unit
			}
			28 -> {
				val viewState = this.b as SettingsAndHelpViewState
				val onItemClick = this.c as Function1<SettingsItem, Unit>
				val onFooterClick = this.d as Function0<Unit>
				val scope = value as LazyListScope
				// Adds one lazy item per section, then a single footer item, so the footer always
				// comes last, even when sections is empty.
				val sections = viewState.sections
				val keyFactory = `SettingsAndHelpScreenKt$MainContent$lambda$0$0$$inlined$items$default$1`.INSTANCE
				scope.items(sections.size, null, `SettingsAndHelpScreenKt$MainContent$lambda$0$0$$inlined$items$default$3`(keyFactory, sections), ComposableLambdaKt.composableLambdaInstance(802480018, true, `SettingsAndHelpScreenKt$MainContent$lambda$0$0$$inlined$items$default$4`(sections, onItemClick)))
				scope.item(null, null, ComposableLambdaKt.composableLambdaInstance(-845034957, true, g(11, viewState, onFooterClick)))
				return Unit
			}
			else -> {
				val viewModel = this.c as EventListViewModel
				val message = this.b as String
				val fimsId = this.d as String
				val state = value as UpcomingEventState
				val events = state.eventList
				// Each new list is presized to the source size when the source is a Collection,
				// otherwise to 10. Iteration keeps the source order.
				val updatedEvents = ArrayList<EventUiModel>(if (events is Collection<*>) events.size else 10)
				val iterator = events.iterator()
				while (iterator.hasNext()) {
					var event = iterator.next()
					// Only entries whose fimsId equals the captured id are copied with isFavorite
					// false. For example, events A with id "1" and B with id "2", with fimsId "2",
					// give A unchanged and a copy of B with isFavorite false.
					if (event.fimsId == fimsId) {
						event = event.copy(isFavorite = false)
					}
					updatedEvents.add(event)
				}
				val shows = state.showList
				val updatedShows = ArrayList<ShowUiModel>(if (shows is Collection<*>) shows.size else 10)
				val showIterator = shows.iterator()
				while (showIterator.hasNext()) {
					var show = showIterator.next()
					// The same matching rule is applied to shows, so one id can unmark entries in
					// both lists.
					if (show.fimsId == fimsId) {
						show = show.copy(isFavorite = false)
					}
					updatedShows.add(show)
				}
				val resolver = viewModel.stringResolver
				// The snack title comes from the view model's resolver, and the body is the
				// captured message.
				val title = resolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE)
				// Returns a new state built by copy with both rebuilt lists and an alert snack;
				// the incoming state object is not modified by this branch.
				return state.copy(
					eventList = updatedEvents,
					showList = updatedShows,
					snack = SnackState.AlertWithAction(title, message, EventsScreenAction(viewModel, 3))
				)
			}
		}
	}
}
