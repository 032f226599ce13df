package com.alretra.android.core.ui.core
