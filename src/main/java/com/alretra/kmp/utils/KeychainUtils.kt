package com.alretra.kmp.utils
