package com.alretra.android.navigation
