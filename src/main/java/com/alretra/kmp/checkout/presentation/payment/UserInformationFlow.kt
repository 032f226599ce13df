/*
 * Forwards every profile store response to collectUserInformation, which updates state only on
 * data.
 */
package com.alretra.kmp.checkout.presentation.payment

import kotlinx.coroutines.flow.collectLatest

internal suspend fun PaymentViewModel.getUserInformation() {
    profileRepository.observeProfile(false).collectLatest { collectUserInformation(it) }
}
