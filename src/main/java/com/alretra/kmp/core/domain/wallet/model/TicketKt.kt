package com.alretra.kmp.core.domain.wallet.model
