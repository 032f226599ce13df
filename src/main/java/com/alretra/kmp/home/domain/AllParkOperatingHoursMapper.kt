package com.alretra.kmp.home.domain
