/*
 * Maps an integer selector, fixed at construction, to one zero-argument action, so a single class
 * can serve as many different function values. Branches variously return Unit from the
 * lookup-sheet preview callbacks, build new objects such as a shared flow, a regex or action
 * registry entries, or throw.
 */
package com.alretra.android.wallet.screens.scanner

import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsDest
import com.urbanairship.Airship
import com.urbanairship.UALog
import com.urbanairship.actions.ActionRegistry
import com.urbanairship.actions.AddCustomEventAction
import com.urbanairship.actions.ClipboardAction
import com.urbanairship.actions.DeepLinkAction
import com.urbanairship.actions.EnableFeatureAction
import com.urbanairship.actions.FetchDeviceInfoAction
import com.urbanairship.actions.OpenExternalUrlAction
import com.urbanairship.actions.PromptPermissionAction
import com.urbanairship.actions.RateAppAction
import com.urbanairship.actions.SetAttributesAction
import com.urbanairship.actions.ShareAction
import com.urbanairship.actions.SubscriptionListAction
import com.urbanairship.actions.ToastAction
import com.urbanairship.actions.WalletAction
import com.urbanairship.actions.tags.AddTagsAction
import com.urbanairship.actions.tags.ModifyTagsAction
import com.urbanairship.actions.tags.RemoveTagsAction
import kotlinx.coroutines.flow.MutableSharedFlow

// Dispatches to one of several no-argument functions chosen by the selector.
class IndexedFunction0(selector: Int) : () -> Any? {
	/**
	 * Values outside 0 to 28 fall through to the else branch.
	 */
	private val selector: Int

	init {
		this.selector = selector
	}

	/**
	 * Object-building branches create a new instance on every call, so selector 3 hands out a
	 * different MutableSharedFlow each time and callers needing one flow must keep it.
	 */
	override fun invoke(): Any? {
		when (selector) {
			0 -> return ComposableSingletonsBottomSheetPassIdLookupSheetKt.noOpDismiss()
			1 -> return ComposableSingletonsBottomSheetPassIdLookupSheetKt.noOpClick()
			// Selector 2 yields no value: invoking it always throws.
			2 -> throw IllegalStateException("CompositionLocal LocalActivity not present. Ensure to provide a `LocalActivity` via `CompositionLocalProvider` at the root level composable.")
			3 -> return MutableSharedFlow<Any?>()
			4, 5, 6 -> return Unit
			7 -> return TicketDetailsDest.create()
			// Matches any single character other than a lowercase ASCII letter or digit, e.g.
			// replacing matches with "" turns "Ab-1" into "b1".
			8 -> return Regex("[^a-z0-9]")
			9 -> return "Failed to parse features"
			10 -> return UALog.a()
			11 -> return Airship.c()
			12 -> return Airship.c()
			// In every registry entry below, those built with a predicate pass 2 and those with a
			// null predicate pass 6.
			13 -> return ActionRegistry.Entry(AddCustomEventAction(null), AddCustomEventAction.AddCustomEventActionPredicate(), 2)
			14 -> return ActionRegistry.Entry(DeepLinkAction(null), null, 6)
			15 -> return ActionRegistry.Entry(EnableFeatureAction(null), null, 6)
			16 -> return ActionRegistry.Entry(PromptPermissionAction(), null, 6)
			17 -> return ActionRegistry.Entry(FetchDeviceInfoAction(null), FetchDeviceInfoAction.FetchDeviceInfoPredicate(), 2)
			18 -> return ActionRegistry.Entry(OpenExternalUrlAction(), null, 6)
			19 -> return ActionRegistry.Entry(RemoveTagsAction(), RemoveTagsAction.RemoveTagsPredicate(), 2)
			20 -> return ActionRegistry.Entry(SetAttributesAction(null), SetAttributesAction.SetAttributesPredicate(), 2)
			21 -> return ActionRegistry.Entry(ShareAction(null), null, 6)
			22 -> return ActionRegistry.Entry(ToastAction(null), null, 6)
			23 -> return ActionRegistry.Entry(RateAppAction(), null, 6)
			24 -> return ActionRegistry.Entry(WalletAction(), null, 6)
			25 -> return ActionRegistry.Entry(SubscriptionListAction(), null, 6)
			26 -> return ActionRegistry.Entry(AddTagsAction(), AddTagsAction.AddTagsPredicate(), 2)
			27 -> return ActionRegistry.Entry(ModifyTagsAction(), ModifyTagsAction.ModifyTagsPredicate(), 2)
			28 -> return ActionRegistry.Entry(ClipboardAction(null), null, 6)
			else -> return Airship.f()
		}
	}
}
