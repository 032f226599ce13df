package com.alretra.android.core.ui.analytics
