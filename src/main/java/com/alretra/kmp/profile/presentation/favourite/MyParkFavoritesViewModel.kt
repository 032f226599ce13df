package com.alretra.kmp.profile.presentation.favourite
