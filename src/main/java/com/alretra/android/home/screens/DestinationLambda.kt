/*
 * Dispatches one-argument callbacks by an integer kind fixed at construction, so one class can
 * serve as many navigation and preview handlers. Each branch casts input to the type its target
 * expects (String, ParkUiModel, PopUpToBuilder or NavOptionsBuilder) and returns whatever that
 * target returns. A mismatched input throws ClassCastException. Kinds 7 to 16 and 27 onward
 * configure navigation builders, while the rest forward strings to functions on the
 * ComposableSingletons objects or read a value.
 */
package com.alretra.android.home.screens

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.alretra.android.landing.navigation.popUpToInclusive
import com.alretra.android.landing.navigation.popUpToSplash
import com.alretra.android.landing.navigation.setPopUpInclusiveForMigration
import com.alretra.android.landing.navigation.popUpToLoginOnSignUp
import com.alretra.android.landing.navigation.popUpToLoginOnNavigate
import com.alretra.android.landing.navigation.setPopUpInclusiveFromSignUp
import com.alretra.android.landing.navigation.setPopUpInclusiveOnSignUp
import com.alretra.android.landing.navigation.popUpToLoginFromSignUp
import com.alretra.android.landing.navigation.setPopUpInclusiveForLogin
import com.alretra.android.landing.navigation.popUpToLoginForMigration
import com.alretra.android.login.`ComposableSingletons$CreateNewPasswordContentKt`
import com.alretra.android.login.`ComposableSingletons$ForgetPasswordContentKt`
import com.alretra.android.login.`ComposableSingletons$ForgotPasswordEnterEmailContentKt`
import com.alretra.android.login.`ComposableSingletons$LoginEmailContentKt`
import com.alretra.android.navigation.popUpToInclusiveForLogin
import com.alretra.android.navigation.popUpToInclusiveForParkHome
import com.alretra.android.navigation.popUpToInclusiveForForceParkSelection
import com.alretra.kmp.home.presentation.selectpark.model.ParkUiModel

class DestinationLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            // Kinds 0 to 4 forward the string to the park home screen object, and kind 5 forwards
            // it to the select park screen object.
            0 -> `ComposableSingletons$ParkHomeScreenKt`.previewOnParkSelected(input as String)
            1 -> `ComposableSingletons$ParkHomeScreenKt`.previewOnRemoveFavouriteRide(input as String)
            2 -> `ComposableSingletons$ParkHomeScreenKt`.previewOnRemoveFavouriteRestaurant(input as String)
            3 -> `ComposableSingletons$ParkHomeScreenKt`.previewOnRideClick(input as String)
            4 -> `ComposableSingletons$ParkHomeScreenKt`.previewOnRestaurantClick(input as String)
            5 -> `ComposableSingletons$SelectParkScreenKt`.previewOnParkSelected(input as String)
            6 -> {
                val model = input as ParkUiModel
                // Kind 6 calls nothing and returns the model's id, so it acts as a getter.
                model.id
            }
            // Kinds 7, 9, 12, 13 and 15 take a PopUpToBuilder, and kinds 8, 10, 11, 14 and 16 take
            // a NavOptionsBuilder, so the kind must match the builder scope the caller supplies.
            7 -> popUpToInclusive(input as PopUpToBuilder)
            8 -> popUpToSplash(input as NavOptionsBuilder)
            9 -> setPopUpInclusiveForMigration(input as PopUpToBuilder)
            10 -> popUpToLoginOnSignUp(input as NavOptionsBuilder)
            11 -> popUpToLoginOnNavigate(input as NavOptionsBuilder)
            12 -> setPopUpInclusiveFromSignUp(input as PopUpToBuilder)
            13 -> setPopUpInclusiveOnSignUp(input as PopUpToBuilder)
            14 -> popUpToLoginFromSignUp(input as NavOptionsBuilder)
            15 -> setPopUpInclusiveForLogin(input as PopUpToBuilder)
            16 -> popUpToLoginForMigration(input as NavOptionsBuilder)
            // Kinds 17 to 25 pass the string to the login-related objects; several function names
            // repeat across objects, so the kind, not the function name, picks the target.
            17 -> `ComposableSingletons$CreateNewPasswordContentKt`.previewOnPasswordChange(input as String)
            18 -> `ComposableSingletons$CreateNewPasswordContentKt`.previewOnConfirmPasswordChange(input as String)
            19 -> `ComposableSingletons$ForgetPasswordContentKt`.previewOnEmailChange(input as String)
            20 -> `ComposableSingletons$ForgetPasswordContentKt`.previewOnCodeChange(input as String)
            21 -> `ComposableSingletons$ForgetPasswordContentKt`.previewOnPasswordChange(input as String)
            22 -> `ComposableSingletons$ForgetPasswordContentKt`.previewOnConfirmPasswordChange(input as String)
            23 -> `ComposableSingletons$ForgetPasswordContentKt`.previewOnCodeSubmit(input as String)
            24 -> `ComposableSingletons$ForgotPasswordEnterEmailContentKt`.previewOnEmailChange(input as String)
            25 -> `ComposableSingletons$LoginEmailContentKt`.previewOnEmailChange(input as String)
            26 -> {
                // Kind 26 only checks that input is a String, then does nothing and returns Unit.
                input as String
                Unit
            }
            // From 27 on, every input must be a PopUpToBuilder; the else branch also catches kinds
            // above 28 and any negative kind.
            27 -> popUpToInclusiveForLogin(input as PopUpToBuilder)
            28 -> popUpToInclusiveForParkHome(input as PopUpToBuilder)
            else -> popUpToInclusiveForForceParkSelection(input as PopUpToBuilder)
        }
    }
}
