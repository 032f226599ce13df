/*
 * Maps the id given at construction to one fixed two-argument branch, which runs on each invoke
 * after casting both untyped arguments to the types that branch expects. Most branches forward a
 * Composer and an Int to a composable content block of a purchase, upgrade, signup, wallet or
 * scanner screen. The remaining branches turn an Airship attribute JSON map into action arguments,
 * build a banner layout, or register an email address for the Airship contact. A mismatched
 * argument type surfaces as a ClassCastException.
 */
package com.alretra.android.purchases.screens.buyPasses

import android.content.Context
import androidx.compose.runtime.Composer
import com.alretra.android.purchases.screens.upgradePasses.`ComposableSingletons$PassInformationScreenKt`
import com.alretra.android.purchases.screens.upgradePasses.`ComposableSingletons$PassSummaryScreenKt`
import com.alretra.android.purchases.screens.upgradePasses.`ComposableSingletons$UpgradeYourDailyTicketScreenKt`
import com.alretra.android.purchases.screens.upgradePasses.`ComposableSingletons$UpgradeYourVisitScreenKt`
import com.alretra.android.signup.`ComposableSingletons$SignupScreenKt`
import com.alretra.android.wallet.screens.`ComposableSingletons$ActivatePassScreenKt`
import com.alretra.android.wallet.screens.`ComposableSingletons$WalletHomeScreenKt`
import com.alretra.android.wallet.screens.dialogs.`ComposableSingletons$EditPassHolderBottomSheetKt`
import com.alretra.android.wallet.screens.dialogs.`ComposableSingletons$GeneratePassBottomSheetKt`
import com.alretra.android.wallet.screens.scanner.`ComposableSingletons$BottomSheetPassIdLookupPopUpFailureKt`
import com.alretra.android.wallet.screens.scanner.`ComposableSingletons$BottomSheetPassIdLookupSheetKt`
import com.urbanairship.Airship
import com.urbanairship.UALog
import com.urbanairship.actions.SetAttributesAction
import com.urbanairship.android.layout.display.DisplayArgs
import com.urbanairship.android.layout.ui.BannerLayout
import com.urbanairship.channel.g
import com.urbanairship.contacts.ContactOperation
import com.urbanairship.contacts.EmailRegistrationOptions
import com.urbanairship.json.JsonMap
import java.util.Date

// Two-argument lambda bodies, selected by [id].
class BuyPassesLambda2(val id: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Ids 0 to 28 each have their own branch. Every other value, negative ids included, falls
        // through to the email registration in else, so a new id needs an explicit case placed
        // before else.
        return when (id) {
            // The Composer and the Int are handed on unchanged, and whatever the content call
            // returns is returned as the result.
            0 -> `ComposableSingletons$CompareSeasonPassesScreenKt`.content(p1 as Composer, p2 as Int)
            1 -> `ComposableSingletons$PurchaseCategoryScreenKt`.content(p1 as Composer, p2 as Int)
            2 -> `ComposableSingletons$PurchaseDetailsScreenKt`.content(p1 as Composer, p2 as Int)
            3 -> `ComposableSingletons$PurchaseDetailsSeasonPassesScreenKt`.firstContent(p1 as Composer, p2 as Int)
            4 -> `ComposableSingletons$PurchaseDetailsSeasonPassesScreenKt`.secondContent(p1 as Composer, p2 as Int)
            // Unlike the ids around it, this branch and id 14 take data rather than a Composer: an
            // Int with a String here, and a String with a List at id 14.
            5 -> `ComposableSingletons$PurchaseDetailsSeasonPassesScreenKt`.onIndexedText(p1 as Int, p2 as String)
            6 -> `ComposableSingletons$PassInformationScreenKt`.firstContent(p1 as Composer, p2 as Int)
            7 -> `ComposableSingletons$PassInformationScreenKt`.secondContent(p1 as Composer, p2 as Int)
            8 -> `ComposableSingletons$PassInformationScreenKt`.thirdContent(p1 as Composer, p2 as Int)
            9 -> `ComposableSingletons$PassSummaryScreenKt`.firstContent(p1 as Composer, p2 as Int)
            10 -> `ComposableSingletons$PassSummaryScreenKt`.secondContent(p1 as Composer, p2 as Int)
            11 -> `ComposableSingletons$UpgradeYourDailyTicketScreenKt`.content(p1 as Composer, p2 as Int)
            12 -> `ComposableSingletons$UpgradeYourVisitScreenKt`.secondContent(p1 as Composer, p2 as Int)
            13 -> `ComposableSingletons$UpgradeYourVisitScreenKt`.firstContent(p1 as Composer, p2 as Int)
            14 -> `ComposableSingletons$UpgradeYourVisitScreenKt`.onTextAndItems(p1 as String, p2 as List<*>)
            15 -> `ComposableSingletons$SignupScreenKt`.firstContent(p1 as Composer, p2 as Int)
            16 -> `ComposableSingletons$SignupScreenKt`.thirdContent(p1 as Composer, p2 as Int)
            17 -> `ComposableSingletons$SignupScreenKt`.fifthContent(p1 as Composer, p2 as Int)
            18 -> `ComposableSingletons$SignupScreenKt`.fourthContent(p1 as Composer, p2 as Int)
            19 -> `ComposableSingletons$SignupScreenKt`.secondContent(p1 as Composer, p2 as Int)
            20 -> `ComposableSingletons$ActivatePassScreenKt`.content(p1 as Composer, p2 as Int)
            21 -> `ComposableSingletons$WalletHomeScreenKt`.content(p1 as Composer, p2 as Int)
            22 -> `ComposableSingletons$EditPassHolderBottomSheetKt`.content(p1 as Composer, p2 as Int)
            23 -> `ComposableSingletons$GeneratePassBottomSheetKt`.content(p1 as Composer, p2 as Int)
            24 -> {
                // This branch only checks that the arguments are a Boolean and a String and then
                // returns Unit. It has no other effect, but a mismatched argument still throws.
                p1 as Boolean
                p2 as String
                Unit
            }
            25 -> `ComposableSingletons$BottomSheetPassIdLookupPopUpFailureKt`.content(p1 as Composer, p2 as Int)
            26 -> `ComposableSingletons$BottomSheetPassIdLookupSheetKt`.content(p1 as Composer, p2 as Int)
            27 -> {
                // Returns a list of Set and Remove arguments, all bound to this editor. A null map
                // yields an empty list.
                val editor = p1 as SetAttributesAction.AttributeActionArgs.Editor
                val map = p2 as JsonMap?
                if (map == null) {
                    emptyList()
                } else {
                    val values = map.a
                    // "set" entries become Set args, each value typed as string, number or date
                    val setArgs = values.toMap()["set"]?.let { value ->
                        value.r().map { (key, attributeValue) ->
                            val rawValue = attributeValue.a
                            // The runtime type picks the wrapper: a String gives StringValue, any
                            // Number such as Int, Long or Double gives NumberValue, and a Date
                            // gives DateValue. Anything else, a Boolean for example, throws out of
                            // invoke, so no partial list is returned.
                            val parsedValue = when (rawValue) {
                                is String -> SetAttributesAction.AttributeActionArgs.Value.StringValue(rawValue)
                                is Number -> SetAttributesAction.AttributeActionArgs.Value.NumberValue(rawValue)
                                is Date -> SetAttributesAction.AttributeActionArgs.Value.DateValue(rawValue)
                                else -> throw IllegalArgumentException("Unsupported value type: $rawValue")
                            }
                            // Each entry key becomes the attribute name. For example, a set object
                            // holding tier "gold" and visits 3 yields a Set for "tier" with a
                            // StringValue and a Set for "visits" with a NumberValue.
                            SetAttributesAction.AttributeActionArgs.Set(editor, key, parsedValue)
                        }
                    } ?: emptyList()
                    // "remove" holds a list of attribute names
                    val removeArgs = values.toMap()["remove"]?.q()?.b()?.map { value ->
                        SetAttributesAction.AttributeActionArgs.Remove(editor, value.s())
                    } ?: emptyList()
                    // Set arguments always come before Remove arguments in the result. A missing
                    // "set" or "remove" key, or a null at any step of the remove chain,
                    // contributes an empty list instead of failing.
                    setArgs + removeArgs
                }
            }
            28 -> {
                val context = p1 as Context
                val args = p2 as DisplayArgs
                // Builds the banner from the context and display args and calls a() on it. The
                // branch returns Unit, not the banner.
                BannerLayout(context, args).a()
                Unit
            }
            else -> {
                // This is the fallback for every id outside 0 to 28.
                val address = p1 as String
                val options = p2 as EmailRegistrationOptions
                val contact = Airship.e()
                // When the check on contact.f fails, the email is dropped and only a warning is
                // logged; nothing is thrown to the caller.
                if (!com.urbanairship.contacts.c(contact.f)) {
                    UALog.w(null, g(5))
                } else {
                    // Only on this path is the RegisterEmail operation handed to contact.j, and
                    // contact.h.d() is called after that hand-off.
                    contact.j.f(ContactOperation.RegisterEmail(address, options))
                    contact.h.d()
                }
                Unit
            }
        }
    }
}
