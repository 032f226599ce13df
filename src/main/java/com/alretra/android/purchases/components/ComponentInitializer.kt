/*
 * Produces one value per call, picked by the integer fixed when the object is built: Compose state
 * holders, navigation serializers, a configured Jackson mapper, Unit, or values from
 * ComposableSingletons accessors. The state and mapper cases build a new object on every call, so
 * nothing is shared between calls.
 */
package com.alretra.android.purchases.components

import androidx.compose.runtime.mutableStateOf
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.alretra.android.purchases.navigation.PurchaseDestination
import com.alretra.android.purchases.screens.upgradePasses.`ComposableSingletons$PassInformationScreenKt`
import com.alretra.android.signup.`ComposableSingletons$SignupScreenKt`
import com.alretra.android.utils.CTTokenStorage
import com.alretra.android.wallet.navigation.WalletDestination
import com.alretra.android.wallet.screens.dialogs.`ComposableSingletons$GeneratePassBottomSheetKt`
import com.alretra.android.wallet.screens.scanner.`ComposableSingletons$BottomSheetPassIdLookupPopUpFailureKt`
import io.zalsavan.rmf.base.client.AuthenticationToken

/**
 * Shared no-argument factory; [selector] picks which value is produced.
 */
class ComponentInitializer(val selector: Int) : () -> Any {
    /**
     * Dispatches only on selector. Any selector of 29 or more, or below 0, falls to the else
     * branch.
     */
    override fun invoke(): Any {
        return when (selector) {
            // Selectors 0 and 1 return a new observable state holder each time, so two calls give
            // two independent states.
            0 -> mutableStateOf(true)
            1 -> mutableStateOf(1)
            2 -> PurchaseDestination.createSerializer()
            3 -> PurchaseDestination.PurchaseDetail.createSerializer()
            4 -> PurchaseDestination.UpgradeDailyTicketListing.createSerializer()
            5 -> PurchaseDestination.UpgradePasses.createSerializer()
            6 -> `ComposableSingletons$PassInformationScreenKt`.passInformationButtonText()
            7 -> `ComposableSingletons$PassInformationScreenKt`.passInformationTitle()
            // Selectors 8 to 10, 15 to 20 and 23 to 27 return Unit instead of an object.
            8 -> Unit
            9 -> Unit
            10 -> Unit
            11 -> `ComposableSingletons$SignupScreenKt`.ignoreAction11()
            12 -> `ComposableSingletons$SignupScreenKt`.ignoreAction12()
            13 -> {
                // Each call builds a new mapper. The mixin is registered before any deserializing,
                // so its annotations apply when AuthenticationToken is read.
                val mapper: ObjectMapper = jacksonObjectMapper()
                mapper.addMixIn(AuthenticationToken::class.java, CTTokenStorage.AuthenticationTokenMixIn::class.java)
                // With this off, JSON fields that have no matching property are skipped instead of
                // raising an error.
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                mapper
            }
            14 -> WalletDestination.createSerializer()
            15 -> Unit
            16 -> Unit
            17 -> Unit
            18 -> Unit
            19 -> Unit
            20 -> Unit
            21 -> `ComposableSingletons$GeneratePassBottomSheetKt`.noOpFirst()
            22 -> `ComposableSingletons$GeneratePassBottomSheetKt`.noOpSecond()
            23 -> Unit
            24 -> Unit
            25 -> Unit
            26 -> Unit
            27 -> Unit
            28 -> `ComposableSingletons$BottomSheetPassIdLookupPopUpFailureKt`.noOpClick()
            else -> `ComposableSingletons$BottomSheetPassIdLookupPopUpFailureKt`.noOpDismiss()
        }
    }
}
