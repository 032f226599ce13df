package com.skydoves.sandwich

/** Whether this response is an [ApiResponse.Success]. */
internal inline val <T> ApiResponse<T>.isSuccess: Boolean get() = this is ApiResponse.Success
