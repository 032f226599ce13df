/*
 * Defines the closed set of events the payment screen can emit as ViewAction values. Events with
 * nothing to carry are data objects, and the others are data classes that hold the entered text,
 * flag or result strings.
 */
package com.alretra.kmp.checkout.presentation.payment

import com.alretra.kmp.core.ui.presentation.core.model.ViewAction

/**
 * Because the class is sealed, every subtype is declared here, so a when over PaymentAction can
 * cover all cases without an else branch.
 */
sealed class PaymentAction:ViewAction {
    data object OnPaymentMethods:PaymentAction()
    data object OnWalletPayNowClick:PaymentAction()
    data object OnDebitCardClick:PaymentAction()
    data class OnSaveToWalletCheckChanged(val isChecked:Boolean):PaymentAction()
    /**
     * Holds the wallet payment result, the token and the billing address parts, as plain strings
     * with no checks done here.
     */
    data class OnGoogleApplePaymentComplete(val token: String,
                                            val paymentMethodData: String,
                                            val address: String,
                                            val administrativeArea: String,
                                            val countryCode: String,
                                            val locality: String,
                                            val cardHolderName: String,
                                            val postalCode: String ):PaymentAction()
    data object OnAddBackPress:PaymentAction()
    data object OnShowRequiredFieldError:PaymentAction()
    /**
     * The URL defaults to null, so OnPayNowClick() can be built with no redirection target.
     */
    data class OnPayNowClick(val redirectionUrl: String? = null
        ):PaymentAction()
    data object OnPageLoadingFinish:PaymentAction()
    data class OnWebViewError(val error: String):PaymentAction()
    data class OnCardSelected(val selectedCardNumber:String):PaymentAction()
    /**
     * The status arrives as free-form text and is not restricted to a fixed set here.
     */
    data class OnWebViewStateUpdated(val status: String):PaymentAction()
    data class OnCountryEntered(val country:String):PaymentAction()
    data class OnStateDropDownExpanded(val isExpanded:Boolean):PaymentAction()
    data class OnStateEntered(val state:String):PaymentAction()
    data class OnEmailEntered(val email:String):PaymentAction()
    data class OnCityEntered(val city:String):PaymentAction()
    data class OnStreetNameEntered(val billingAddress:String):PaymentAction()
    data class OnApartmentEntered(val apartment: String):PaymentAction()
    data class OnPostalCodeEntered(val postalCode:String):PaymentAction()
    data class OnNameOnCardEntered(val name:String):PaymentAction()
    data class OnNameOnCardError(val isError:Boolean):PaymentAction()
}
