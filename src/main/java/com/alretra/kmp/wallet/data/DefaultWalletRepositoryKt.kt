package com.alretra.kmp.wallet.data
