package com.alretra.kmp.purchase.presentation.listing
