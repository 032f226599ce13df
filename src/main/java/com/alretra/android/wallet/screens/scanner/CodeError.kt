package com.alretra.android.wallet.screens.scanner

/**
 * A scan that fails, as the scanner hands it on (JSON-encoded) in place of a code.
 */
data class CodeError(
    val errorType: ErrorTypeEnum,
    val messgae: String,
    val buttonText: String,
)

enum class ErrorTypeEnum {
    MissingOrNoPass,
}

enum class ScannerPassQRCodeError(val value: String) {
    OK("OK"),
}
