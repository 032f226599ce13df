// Stand-in for the Unity player (com.unity3d.player, Unity's unity-classes.jar, not on a public registry):
// the activity that hosts a Unity scene. Unity is not rebuilt, so it hosts an empty window.
package com.unity3d.player

import android.app.Activity

open class UnityPlayerActivity : Activity()
