package com.alretra.kmp.checkout.presentation.payment
