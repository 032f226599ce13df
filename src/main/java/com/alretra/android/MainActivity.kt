/*
 * Hosts the app's Compose UI in one FragmentActivity and routes incoming links and native bridge
 * messages into it. onCreate binds permissions, sets edge-to-edge drawing, registers the bridge
 * handlers and composes rootContent. rootContent provides the activity and scroll handler as
 * composition locals before viewModelContent builds AppViewModel and renders MainApp. Links reach
 * the UI through deepLinkFlow. The launch intent after a delay, onNewIntent, and DeepLinkHandler
 * emissions that relaunch this activity all go through parseIncomingDeepLink. Its result is
 * collected as state and passed to MainApp.
 */
package com.alretra.android

import android.app.ComponentCaller
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import co.touchlab.kermit.Logger
import com.illumix.nativecommunicationbridge.AndroidNativeCommunicationBridge
import com.alretra.android.core.ui.core.LocalNavigationScrollHandler
import com.alretra.android.core.ui.core.NavigationScrollHandler
import com.alretra.android.deeplinks.model.DeepLink
import com.alretra.android.presentation.MainApp
import com.alretra.kmp.core.ui.deeplinks.DeepLinkHandler
import com.alretra.kmp.core.ui.presentation.app.AppViewModel
import com.alretra.kmp.core.ui.presentation.core.LocalActivity
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore
import dev.icerock.moko.permissions.PermissionsController
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.compose.KoinContext
import org.koin.compose.getKoin
import org.koin.core.parameter.parametersOf

class MainActivity: FragmentActivity() {

    /**
     * Resolved from Koin on first access, which onCreate forces; SYNCHRONIZED makes concurrent
     * first reads share one instance.
     */
    val permissionsController: Lazy<PermissionsController> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            get<PermissionsController>()
        }

    var deepLinkHandled = false
    /**
     * Holds the latest parsed link; viewModelContent collects it as state, so each new value
     * recomposes MainApp with that link.
     */
    val deepLinkFlow = MutableStateFlow<DeepLink?>(null)
    /**
     * parseIncomingDeepLink stores the linkId of the link it last emitted here and compares the
     * next one against it before emitting.
     */
    var lastDeepLink: String? = null
    /**
     * The last message the Unity activity passed back through [messageListener].
     */
    val nfcRead = MutableStateFlow<String?>(null)

    @Composable
    private fun rootContent(
        activity: FragmentActivity,
        scrollHandler: NavigationScrollHandler,
    ) {
        CompositionLocalProvider(
            LocalActivity provides activity,
            LocalNavigationScrollHandler provides scrollHandler
        ) {
            viewModelContent(activity)
        }
    }

    @Composable
    private fun viewModelContent(activity: FragmentActivity) {
        val currentDeepLink by deepLinkFlow.collectAsState()

        // AppViewModel is resolved through Koin and kept in the activity's ViewModelStore
        val parameters = emptyArray<Any>()
        val koin = getKoin()
        val viewModelFactory = remember(koin, parameters) {
            { koin.get<AppViewModel>(null) { parametersOf(*parameters) } }
        }
        val localActivity = LocalActivity.current
        // Keyed on the class constant, so the same store and state holder survive recomposition;
        // the store is looked up for this activity.
        val viewModelStore = remember(AppViewModel::class.java) { ViewModelStore.get(this) }
        val viewModelState = remember(AppViewModel::class.java) { mutableStateOf<AppViewModel?>(null) }
        // onAbandoned clears the store entry if the composition is dropped before it commits,
        // while onForgotten hands the decision to the owner's lifecycle instead of clearing at
        // once.
        remember(AppViewModel::class.java) {
            object : RememberObserver {
                override fun onAbandoned() {
                    viewModelStore.clear(AppViewModel::class.java)
                }

                override fun onForgotten() {
                    val current = viewModelState.value ?: return
                    val owner: ViewModelStoreOwner = this@MainActivity
                    // The owner is hard-wired to this activity, so the FragmentActivity branch
                    // supplies its lifecycle.
                    val ownerLifecycle = when (owner) {
                        is FragmentActivity -> owner.lifecycle
                        is Fragment -> owner.viewLifecycleOwner.lifecycle
                        is NavBackStackEntry -> owner.lifecycle
                        else -> throw IllegalStateException(
                            "The ViewModelStoreOwner provided is not currently supported by SalientViewModel. Current support types are [" +
                                "${FragmentActivity::class.qualifiedName}, ${Fragment::class.qualifiedName}, " +
                                "${NavBackStackEntry::class.qualifiedName}]"
                        )
                    }
                    val tag = current.toString()
                    Logger.d("$tag - onForgotten() - LifecycleState - ${ownerLifecycle.currentState}")
                    // Drop the view model once the owner is really destroyed, not on a configuration change
                    ownerLifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            Logger.d("$tag - Owner.Lifecycle.onDestroy()")
                            // A configuration change also destroys the activity, so the entry is
                            // kept in that case and cleared only on a real finish.
                            if (!localActivity.isChangingConfigurations) {
                                viewModelStore.clear(AppViewModel::class.java)
                            }
                            // Removed after the first onDestroy so the observer fires only once.
                            ownerLifecycle.removeObserver(this)
                        }
                    })
                }

                override fun onRemembered() {}
            }
        }
        // The first read of value fetches or creates the view model from the store and caches it
        // in viewModelState, so later reads and isInitialized see that instance. mainAppContent
        // makes this first read during composition.
        val viewModel = object : Lazy<AppViewModel> {
            override val value: AppViewModel
                get() {
                    var current = viewModelState.value
                    if (current == null) {
                        current = viewModelStore.getOrCreate(AppViewModel::class.java, viewModelFactory)
                        viewModelState.value = current
                    }
                    return current
                }

            override fun isInitialized(): Boolean = viewModelState.value != null
        }

        val intent = activity.intent

        // Keyed on the intent seen at composition. After waiting 5000 ms it rereads
        // activity.intent and launches the parse in lifecycleScope, so the parse belongs to the
        // activity's lifecycle rather than to this effect.
        LaunchedEffect(intent) {
            delay(5000)

            activity.intent?.let { intent ->
                activity.lifecycleScope.launch {
                    parseIncomingDeepLink(intent, activity)
                }
            }
        }

        KoinContext {
            mainAppContent(viewModel, currentDeepLink)
        }

        // Each emitted deep link relaunches MainActivity with the "AlreTra:DeepLink" extra, which
        // parseIncomingDeepLink reads as an APP_LINK. CLEAR_TOP removes activities above an
        // existing MainActivity, and (0, 0) turns off the transition animation.
        LaunchedEffect(Unit) {
            DeepLinkHandler.deepLinks
                .collect { deepLink ->
                    val intent = Intent(activity.applicationContext, MainActivity::class.java)
                    intent.putExtra("AlreTra:DeepLink", deepLink)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    activity.startActivity(intent)
                    activity.overridePendingTransition(0, 0)
                }
        }
    }

    @Composable
    private fun mainAppContent(
        viewModel: Lazy<AppViewModel>,
        deepLink: DeepLink?,
    ) {
        MainApp(
            modifier = Modifier.semantics {  },
            viewModel = viewModel.value,
            link = deepLink,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library needs this call before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // Forces the Koin lookup and binds the controller to this activity.
        permissionsController.value.bind(this)

        // Clearing all four window transitions leaves nothing animated when the window enters,
        // exits or returns.
        window?.apply {
            exitTransition = null
            enterTransition = null
            reenterTransition = null
            returnTransition = null
        }

        // Transparent scrims in both light and dark mode let content draw under the status and
        // navigation bars.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(
                lightScrim = Color.TRANSPARENT,
                darkScrim = Color.TRANSPARENT
            ),
            navigationBarStyle = SystemBarStyle.auto(
                lightScrim = Color.TRANSPARENT,
                darkScrim = Color.TRANSPARENT
            )
        )

        val scrollHandler = NavigationScrollHandler(lifecycleScope)
        // Handlers are keyed by message name; each captures this instance and posts its runnable
        // to the UI thread.
        AndroidNativeCommunicationBridge.registerMessageHandler("unity_ready") { onUnityReady(this) }
        AndroidNativeCommunicationBridge.registerMessageHandler("app_ready") { messageListener.closeUnity(this) }
        AndroidNativeCommunicationBridge.registerMessageHandler("app_exit") { messageListener.closeApp(this) }
        // messageListener lives in the companion and is shared by every instance, so this callback
        // writes into this instance's nfcRead until onDestroy clears it.
        messageListener.callback = {
            nfcRead.value = it
        }

        setContent {
            rootContent(scrollHandler = scrollHandler, activity = this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super.onDestroy so the shared listener stops writing into a destroyed
        // activity's flow.
        messageListener.callback = null
    }

    /**
     * The new intent is parsed directly; activity.intent keeps the launch intent, which is what
     * the delayed effect rereads.
     */
    override fun onNewIntent(intent: Intent, caller: ComponentCaller) {
        lifecycleScope.launch {
            parseIncomingDeepLink(intent, this@MainActivity)
        }
    }

    companion object {
        /**
         * Volatile makes a write from one thread visible to reads on any other.
         */
        @Volatile
        var lastUrl: String? = null
        /**
         * One listener for the process, reused by every MainActivity instance.
         */
        val messageListener = MessageListener()

        /** Unity is up: the game chosen last ([lastUrl]) is sent to it on the UI thread. */
        fun onUnityReady(activity: MainActivity) = activity.runOnUiThread(MainActivityRunnable(activity, 0))
    }
}

/** The app is ready again: the Unity activity is brought forward with the exit extra, which finishes it. */
fun MessageListener.closeUnity(activity: MainActivity) = activity.runOnUiThread(MainActivityRunnable(activity, 2))

/**
 * Posts the runnable to the UI thread; the body acts only through activity and does not use the
 * receiver.
 */
fun MessageListener.closeApp(activity: MainActivity) = activity.runOnUiThread(MainActivityRunnable(activity, 1))
