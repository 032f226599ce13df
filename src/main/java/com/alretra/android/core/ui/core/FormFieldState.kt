/*
 * Holds a form field's value, validity flag and error as text or resource.
 */
package com.alretra.android.core.ui.core

import androidx.annotation.StringRes

data class FormFieldState<T>(
    val value: T? = null,
    val errorMessage: String? = null,
    @param:StringRes val errorRes: Int = 0,
    val isValid: Boolean = false,
)
