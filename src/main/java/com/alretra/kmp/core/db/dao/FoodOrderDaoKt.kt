package com.alretra.kmp.core.db.dao
