package com.alretra.android;

import android.content.Intent;

import com.illumix.nativecommunicationbridge.AndroidNativeCommunicationBridge;

/**
 * One runnable type covers three actions chosen by classId. 0 forwards the last URL to Unity, 1
 * only touches the activity, and any other value brings MainUnityActivity forward with the exit
 * extra.
 */
public final class MainActivityRunnable implements Runnable {
    public final int classId;

    public final MainActivity activity;

    public MainActivityRunnable(MainActivity activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = this.classId;
        switch (i) {
            case 0:
                MainActivity activity = this.activity;
                // The flag is set before the message is sent, so the link counts as handled even
                // if sending throws.
                activity.setDeepLinkHandled(true);
                AndroidNativeCommunicationBridge.sendMessageToUnity(MainActivity.Companion.getLastUrl());
                return;
            case 1:
                MainActivity activity2 = this.activity;
                MainActivity.Companion companion = MainActivity.Companion;
                activity2.getClass();
                return;
            default:
                MainActivity activity3 = this.activity;
                MainActivity.Companion companion2 = MainActivity.Companion;
                activity3.getClass();
                Intent intent = new Intent(activity3, MainUnityActivity.class);
                // 131072 brings an already running MainUnityActivity to the front
                intent.setFlags(131072);
                intent.putExtra("exit", true);
                activity3.startActivity(intent);
                // Passing 0, 0 turns off the enter and exit animations for this switch.
                activity3.overridePendingTransition(0, 0);
                return;
        }
    }
}
