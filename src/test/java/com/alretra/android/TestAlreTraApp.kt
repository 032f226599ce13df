package com.alretra.android

import android.content.ComponentName
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import androidx.compose.runtime.CompositionLocal
import com.google.firebase.FirebaseApp
import io.attractions.renvelor.openGLLayer.texturemanagement.TileImageManager
import io.attractions.utils.ApplicationContext
import org.koin.compose.ComposeContextWrapper
import org.koin.compose.LocalKoinApplicationContext
import org.koin.core.annotation.KoinInternalApi
import org.robolectric.Shadows.shadowOf

/**
 * The application Robolectric starts in tests (it picks `Test` + the manifest's class): Robolectric creates none of
 * the manifest's content providers, so Firebase's init provider and the map engine's context provider run here, as
 * Android runs them before Application.onCreate.
 */
class TestAlreTraApp : AlreTraApp() {
    @OptIn(KoinInternalApi::class)
    override fun onCreate() {
        // Robolectric has no EGL: the map engine's texture thread fails as it starts (once per sandbox). Its failure is
        // printed instead of reaching the app's crash handler (Crashlytics), which ends the process where no platform
        // handler follows it.
        val crashHandler = Thread.getDefaultUncaughtExceptionHandler()
        val noGl = Thread.UncaughtExceptionHandler { _, e -> System.err.println("texture factory: $e") }
        Thread.setDefaultUncaughtExceptionHandler(noGl)
        TileImageManager.textureFactory.uncaughtExceptionHandler = noGl
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        // Robolectric binds services without a binder: Firebase sessions' lifecycle service gets a local messenger,
        // so the activities' lifecycle events it sends reach a handler instead of a null target.
        shadowOf(this).setComponentNameAndServiceForBindService(
            ComponentName(this, "com.google.firebase.sessions.SessionLifecycleService"),
            Messenger(Handler(Looper.getMainLooper())).binder,
        )
        FirebaseApp.initializeApp(this)
        // The map engine's context outlives each test's application: it is given this one. Its map bundles come from
        // the test's stub back end (the manifest names the stub's default port).
        ContextWrapper::class.java.getDeclaredField("mBase").apply { isAccessible = true }.set(ApplicationContext, null)
        ApplicationContext.ApplicationContextProvider().attachInfo(this, null)
        System.getProperty("alretra.backendUrl")?.let {
            shadowOf(packageManager).getInternalMutablePackageInfo(packageName).applicationInfo!!.metaData.putString("io.attractions.BASE_URL", it)
        }
        super.onCreate()
        // Compose's default Koin context (which MainActivity reads) keeps the first Koin it saw for the whole
        // sandbox, while each test's app starts its own: it is made to read the running one again.
        val holder = CompositionLocal::class.java.getMethod("getDefaultValueHolder\$runtime").invoke(LocalKoinApplicationContext)
        val context = holder.javaClass.getDeclaredMethod("getCurrent").apply { isAccessible = true }.invoke(holder)
        ComposeContextWrapper::class.java.getDeclaredField("_value").apply { isAccessible = true }.set(context, null)
    }
}
