package com.alretra.android.core.ui.extensions
