package com.alretra.kmp.presentation.model
