/*
 * Runs the Unity player activity and reacts to intent extras, both when it is created and on each
 * new intent sent to a running instance. A "load" extra sends "loadExperience" through the
 * callback on MainActivity's messageListener. Otherwise an "exit" extra closes the activity.
 * Window transitions are cleared and an empty full-screen FrameLayout is added before the first
 * intent is handled.
 */
package com.alretra.android

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import com.unity3d.player.UnityPlayerActivity

class MainUnityActivity : UnityPlayerActivity() {
    
    companion object {
        const val TAG = "MainUnityActivity"
    }
    
    /**
     * Only whether a key is present matters. If both are present, "load" wins and "exit" is
     * ignored. If the callback is null, nothing is sent.
     */
    fun handleIntent(intent: Intent) {
        val extras = intent.extras
        if (extras != null) {
            if(extras.containsKey("load")) {
                Log.d(TAG, ">>> handleIntent: $MainActivity.INTENT_LOAD_KEY <<<")
                Log.d(TAG, ">>> showUnity <<<")
                MainActivity.messageListener.callback?.invoke("loadExperience")
            }
            else if (extras.containsKey("exit")) {
                Log.d(TAG, ">>> handleIntent: $MainActivity.INTENT_EXIT_KEY <<<")
                Log.d(TAG, ">>> hideUnity <<<")
                // finish runs on the UI thread even if handleIntent is called from another thread.
                runOnUiThread {
                    finish()
                    }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(TAG, ">>> onCreate: $savedInstanceState <<<")
        super.onCreate(savedInstanceState)
        // Clearing all four transitions removes the open and close animations.
        window?.let { window ->
            window.exitTransition = null
            window.enterTransition = null
            window.reenterTransition = null
            window.returnTransition = null
        }
        addContentView(FrameLayout(this), FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ));
        handleIntent(intent);
    }

    override fun onNewIntent(intent: Intent) {
        Log.d(TAG, ">>> onNewIntent: $intent <<<")
        // This handles the new intent directly; the activity's own intent still holds the earlier
        // one, since setIntent is not called.
        handleIntent(intent);
        super.onNewIntent(intent);
    }
}
