/*
 * Copies data from a Customer into checkout or pass-upgrade state. Variant 0 expects a
 * PaymentState and sets only its e-mail. Any other variant expects a PassInformationState and
 * fills the first name, last name, a display-formatted birth date and the birth date's date part.
 * The birth date string is parsed through DateTimeUtils with the pattern yyyy-MM-dd'T'HH:mm:ss.
 */
package com.alretra.kmp.checkout.presentation.payment;

import com.alretra.kmp.checkout.presentation.payment.model.PaymentState;
import com.alretra.kmp.checkout.presentation.payment.model.PaymentStateKt;
import com.alretra.kmp.core.domain.profile.Customer;
import com.alretra.kmp.core.utils.DateTimeUtils;
import com.alretra.kmp.purchase.presentation.upgradePass.passInformation.model.PassInformationState;
import com.alretra.kmp.purchase.presentation.upgradePass.passInformation.model.PassInformationStateKt;

import kotlin.jvm.functions.Function1;

import kotlinx.datetime.LocalDateTime;

public final class PaymentDetailsReducer implements Function1 {
    // 0 fills the payment e-mail, anything else the pass information from the customer.
    public final int variant;
    public final Customer customer;

    public PaymentDetailsReducer(Customer customer, int i) {
        this.variant = i;
        this.customer = customer;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        String formatted;
        int variant = this.variant;
        Customer customer = this.customer;
        switch (variant) {
            case 0: {
                PaymentState paymentState = (PaymentState) value;
                return PaymentStateKt.withEmail(paymentState, customer.getEmail());
            }
            default: {
                PassInformationState passInformationState = (PassInformationState) value;
                String firstName = customer.getFirstName();
                String lastName = customer.getLastName();
                DateTimeUtils dateTimeUtils = DateTimeUtils.INSTANCE;
                String birthDate = customer.getBirthDate();
                LocalDateTime birthDateTime = dateTimeUtils.parseDateTime("yyyy-MM-dd'T'HH:mm:ss", birthDate);
                // If the birth date fails to parse, or the formatter yields null, the text No DOB
                // Found is shown; a value such as 1990-05-17T00:00:00 parses, and its date part is
                // formatted by getDateFormatTime.
                String formattedBirthDate = (birthDateTime == null || (formatted = dateTimeUtils.getDateFormatTime().format(birthDateTime.getDate())) == null) ? "No DOB Found" : formatted;
                // The same string is parsed a second time, and the date part's string form becomes
                // the last argument.
                LocalDateTime parsedBirthDateTime = dateTimeUtils.parseDateTime("yyyy-MM-dd'T'HH:mm:ss", birthDate);
                return PassInformationStateKt.withCustomer(passInformationState, firstName, lastName, formattedBirthDate, String.valueOf(parsedBirthDateTime != null ? parsedBirthDateTime.getDate() : null));
            }
        }
    }
}
