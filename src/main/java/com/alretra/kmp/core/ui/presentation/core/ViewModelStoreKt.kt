package com.alretra.kmp.core.ui.presentation.core
