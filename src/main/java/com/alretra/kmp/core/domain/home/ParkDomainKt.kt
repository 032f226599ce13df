package com.alretra.kmp.core.domain.home
