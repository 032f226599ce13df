package com.alretra.android.extensions
