package com.alretra.kmp.core.extensions

import java.math.BigDecimal

/**
 * An amount in minor units as text: centAmount 1999 with fractionDigits 2 gives "19.99".
 */
fun formatWithDecimals(centAmount: Int, fractionDigits: Int): String =
    BigDecimal.valueOf(centAmount.toLong(), fractionDigits).toPlainString()
