/*
 * Implements NotificationTokenService: each new token starts a coroutine in its own scope on the
 * default dispatcher, which waits and then reads the stored token.
 */
package com.alretra.kmp.core.ui.service

import com.alretra.kmp.core.db.dao.TokenDao
import com.alretra.kmp.core.utils.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

public class LocalNotificationTokenService(private val dispatcherProvider: DispatcherProvider
                                          ,private val tokenDao: TokenDao)
    : NotificationTokenService {
    override fun onNewToken(token: String) {
        CoroutineScope(dispatcherProvider.default).launch {
            // Waits 5000 ms before querying tokenDao, while onNewToken itself returns at once.
            delay(5000)
             val savedToken = tokenDao.getCurrentToken()
        }
    }

}
