package com.alretra.kmp.core.utils
