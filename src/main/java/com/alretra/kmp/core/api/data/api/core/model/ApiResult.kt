package com.alretra.kmp.core.api.data.api.core.model
