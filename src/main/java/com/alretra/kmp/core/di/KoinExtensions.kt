package com.alretra.kmp.core.di
