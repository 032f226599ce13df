/*
 * Reports a products failure by updating state through a ViewStateReducer.
 */
package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.home.data.local.ViewStateReducer

private fun ParkHomeViewModel.reportProductsError(error: Throwable) {
  updateState(ViewStateReducer(5, this, error))
}
