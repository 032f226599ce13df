package com.alretra.android.notifications
