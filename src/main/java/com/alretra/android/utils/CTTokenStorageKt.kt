package com.alretra.android.utils
