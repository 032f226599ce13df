/*
 * Small reducers that each return a copy of a view state with one field replaced, keeping the view
 * models' state updates to single calls.
 */
package com.alretra.kmp.profile.presentation.more

import com.alretra.kmp.core.domain.profile.Customer
import com.alretra.kmp.profile.presentation.more.model.SettingsAndHelpViewState
import com.alretra.kmp.profile.presentation.more.model.notification.NotificationPreferencesViewState

internal fun NotificationPreferencesViewState.reduceSelectedPark(selectedPark: String) =
    copy(selectedHomePark = selectedPark)

internal fun SettingsAndHelpViewState.reducePicturesUrl(picturesUrl: String) =
    copy(picturesUrl = picturesUrl)

/**
 * Only the customer's first name becomes the username.
 */
internal fun SettingsAndHelpViewState.reduceUserName(customer: Customer) =
    copy(username = customer.firstName)
