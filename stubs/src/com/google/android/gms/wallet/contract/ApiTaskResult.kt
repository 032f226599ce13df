// Stand-in for Google Pay's wallet API (com.google.android.gms.wallet.contract, not served here): the result
// of a payment request's task.
package com.google.android.gms.wallet.contract

import com.google.android.gms.common.api.Status

/** The task's [result] (null when it failed) and its [status]. */
class ApiTaskResult<T>(val result: T?, val status: Status)
