package com.alretra.android.wallet.screens.dialogs
