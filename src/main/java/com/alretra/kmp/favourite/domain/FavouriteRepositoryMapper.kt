package com.alretra.kmp.favourite.domain
