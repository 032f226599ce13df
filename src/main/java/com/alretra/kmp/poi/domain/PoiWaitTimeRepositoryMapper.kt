package com.alretra.kmp.poi.domain
