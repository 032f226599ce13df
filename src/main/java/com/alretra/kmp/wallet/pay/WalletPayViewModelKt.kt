package com.alretra.kmp.wallet.pay
