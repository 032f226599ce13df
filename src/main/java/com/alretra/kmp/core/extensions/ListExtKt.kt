package com.alretra.kmp.core.extensions
