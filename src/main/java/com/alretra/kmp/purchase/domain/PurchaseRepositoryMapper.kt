package com.alretra.kmp.purchase.domain
