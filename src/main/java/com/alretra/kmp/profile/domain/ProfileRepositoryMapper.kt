package com.alretra.kmp.profile.domain
