/*
 * Registers core UI dependencies in Koin; each get() takes its value from the Koin graph.
 */
package com.alretra.kmp.core.ui.di

import com.alretra.kmp.core.ui.deeplinks.DeepLinkHandler
import com.alretra.kmp.core.ui.presentation.app.AppUiMapper
import com.alretra.kmp.core.ui.presentation.app.AppViewModel
import com.alretra.kmp.core.ui.service.LocalNotificationTokenService
import com.alretra.kmp.core.ui.service.NotificationMessageParsingService
import com.alretra.kmp.core.ui.service.NotificationTokenService
import com.alretra.kmp.core.ui.service.RemoteNotificationMessageParsingService
import org.koin.core.module.Module
import org.koin.dsl.module

public val coreUiModule: Module = module {
    factory {
        // Each get() resolves by its parameter's type, so nine constructor arguments must be
        // registered.
        AppViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    factory { AppUiMapper(get()) }
    // Requests for NotificationTokenService receive a new LocalNotificationTokenService.
    factory<NotificationTokenService> {
        LocalNotificationTokenService(get(), get())
    }
    factory<NotificationMessageParsingService> { RemoteNotificationMessageParsingService() }
    // single shares one handler; factory entries build anew per request.
    single { DeepLinkHandler() }
}
