/*
 * Runs one of three actions on a MainActivity, chosen by the classId fixed at construction, so one
 * Runnable type can carry different actions.
 */
package com.alretra.android;

import android.content.Intent;

import com.illumix.nativecommunicationbridge.AndroidNativeCommunicationBridge;

public final class MainActivityRunnable implements Runnable {
    public final int classId;

    public final MainActivity activity;

    public MainActivityRunnable(MainActivity activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            // Case 0 marks the deep link as handled before forwarding the last URL stored on
            // MainActivity's companion to Unity through the native bridge.
            case 0:
                this.activity.setDeepLinkHandled(true);
                AndroidNativeCommunicationBridge.sendMessageToUnity(MainActivity.Companion.getLastUrl());
                return;
            case 1:
                this.activity.getClass();
                return;
            // Any classId other than 0 or 1 lands here and brings MainUnityActivity forward with
            // the boolean extra "exit" set to true.
            default:
                MainActivity activity = this.activity;
                activity.getClass();
                Intent intent = new Intent(activity, MainUnityActivity.class);
                // FLAG_ACTIVITY_REORDER_TO_FRONT brings an already running MainUnityActivity to the front
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("exit", true);
                activity.startActivity(intent);
                // Passing 0 for both the enter and exit animations turns off the transition
                // animation for this activity switch.
                activity.overridePendingTransition(0, 0);
                return;
        }
    }
}
