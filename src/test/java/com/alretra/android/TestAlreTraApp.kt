package com.alretra.android

import android.content.ComponentName
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import androidx.compose.runtime.CompositionLocal
import com.google.firebase.FirebaseApp
import org.koin.compose.ComposeContextWrapper
import org.koin.compose.LocalKoinApplicationContext
import org.koin.core.annotation.KoinInternalApi
import org.robolectric.Shadows.shadowOf

/**
 * The application Robolectric starts in tests (it picks `Test` + the manifest's class): Robolectric creates the
 * manifest's content providers only after Application.onCreate, so Firebase's init provider runs here first.
 */
class TestAlreTraApp : AlreTraApp() {
    @OptIn(KoinInternalApi::class)
    override fun onCreate() {
        // Robolectric binds services without a binder: Firebase sessions' lifecycle service gets a local messenger,
        // so the activities' lifecycle events it sends reach a handler instead of a null target.
        shadowOf(this).setComponentNameAndServiceForBindService(
            ComponentName(this, "com.google.firebase.sessions.SessionLifecycleService"),
            Messenger(Handler(Looper.getMainLooper())).binder,
        )
        FirebaseApp.initializeApp(this)
        super.onCreate()
        // Compose's default Koin context (which MainActivity reads) keeps the first Koin it saw for the whole
        // sandbox, while each test's app starts its own: it is made to read the running one again.
        val holder = CompositionLocal::class.java.getMethod("getDefaultValueHolder\$runtime").invoke(LocalKoinApplicationContext)
        val context = holder.javaClass.getDeclaredMethod("getCurrent").apply { isAccessible = true }.invoke(holder)
        ComposeContextWrapper::class.java.getDeclaredField("_value").apply { isAccessible = true }.set(context, null)
    }
}
