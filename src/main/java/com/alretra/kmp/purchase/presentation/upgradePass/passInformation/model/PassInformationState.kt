/*
 * Holds all the pass-information screen shows as one immutable snapshot: progress and redirect
 * flags, the alert, product identifiers, the customer's entries with per-field errors, shipping
 * and country data, and date-picker bounds. Every change makes a new instance, through copy or
 * withCustomer.
 */
package com.alretra.kmp.purchase.presentation.upgradePass.passInformation.model

import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.purchase.presentation.details.model.Country
import com.alretra.kmp.purchase.presentation.details.model.ShippingAddress

/**
 * Marks the class as not changing after construction, which lets Compose skip recomposition when
 * an equal state arrives.
 */
@Immutable
data class PassInformationState(
    val inProgress: Boolean,
    val canProceedToConfirm: Boolean,
    val redirectToGoToCartScreen: Boolean,
    val redirectToPaymentSuccessScreen: Boolean,
    val snackState: SnackState,
    val barcode: String,
    val productId: String,
    val productSku: String,
    val variantId: String,
    val firstName: String,
    val lastName: String,
    val dob: String,
    val dobAPI: String,
    val firstNameError: String?,
    val lastNameError: String?,
    val dobError: String?,
    val shippingAddress: ShippingAddress,
    val country: Country,
    val parkID: String,
    val minimumAgeMillis: Long,
    val defaultCalenderMillis: Long
) : ViewState {
    companion object {
        /**
         * Starts with empty strings, null errors, no alert and zero millis. The product fields and
         * millis bounds are filled later by PassInformationStateReducer case 1.
         */
        fun defaultState(): PassInformationState {
            return PassInformationState(
                inProgress = false,
                canProceedToConfirm = false,
                redirectToGoToCartScreen = false,
                redirectToPaymentSuccessScreen = false,
                snackState = SnackState.None,
                barcode = "",
                productId = "",
                productSku = "",
                variantId = "",
                firstName = "",
                lastName = "",
                dob = "",
                dobAPI = "",
                firstNameError = null,
                lastNameError = null,
                dobError = null,
                shippingAddress = ShippingAddress("", "", ""),
                country = Country("", ""),
                parkID = "",
                minimumAgeMillis = 0,
                defaultCalenderMillis = 0
            )
        }
    }
}

/** The state with the customer's name and birth date (used by the Java reducers, which cannot call copy with defaults). */
fun PassInformationState.withCustomer(firstName: String, lastName: String, dob: String, dobAPI: String): PassInformationState =
    copy(firstName = firstName, lastName = lastName, dob = dob, dobAPI = dobAPI)
