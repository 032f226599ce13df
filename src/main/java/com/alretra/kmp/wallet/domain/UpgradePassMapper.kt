package com.alretra.kmp.wallet.domain
