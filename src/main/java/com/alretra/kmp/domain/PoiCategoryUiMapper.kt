package com.alretra.kmp.domain
