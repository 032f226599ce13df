package com.alretra.android

import com.google.firebase.FirebaseApp

/**
 * The application Robolectric starts in tests (it picks `Test` + the manifest's class): Robolectric creates the
 * manifest's content providers only after Application.onCreate, so Firebase's init provider runs here first.
 */
class TestAlreTraApp : AlreTraApp() {
    override fun onCreate() {
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
