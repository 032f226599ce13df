package com.alretra.android.checkout.screens.googlePay
