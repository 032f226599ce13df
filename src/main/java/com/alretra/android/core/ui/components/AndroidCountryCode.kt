package com.alretra.android.core.ui.components

/**
 * 국가 코드 데이터 클래스
 */
data class AndroidCountryCode(
    val name: String,
    val code: String,
    val flagRes: Int
)
