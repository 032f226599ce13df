package com.alretra.android

import android.content.ComponentName
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import com.google.firebase.FirebaseApp
import org.robolectric.Shadows.shadowOf

/**
 * The application Robolectric starts in tests (it picks `Test` + the manifest's class): Robolectric creates the
 * manifest's content providers only after Application.onCreate, so Firebase's init provider runs here first.
 */
class TestAlreTraApp : AlreTraApp() {
    override fun onCreate() {
        // Robolectric binds services without a binder: Firebase sessions' lifecycle service gets a local messenger,
        // so the activities' lifecycle events it sends reach a handler instead of a null target.
        shadowOf(this).setComponentNameAndServiceForBindService(
            ComponentName(this, "com.google.firebase.sessions.SessionLifecycleService"),
            Messenger(Handler(Looper.getMainLooper())).binder,
        )
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
