package com.alretra.kmp.core.ui.service
