/*
 * Wraps a result launcher as a no-argument callback that starts it with one of two fixed String
 * inputs, chosen by the selector given at construction.
 */
package com.alretra.android.core.ui.components.permissions;

import androidx.activity.compose.ManagedActivityResultLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionLauncherLambda implements Function0 {
    // 0 requests the camera permission, anything else picks an image
    public final int selector;

    public final ManagedActivityResultLauncher launcher;

    public PermissionLauncherLambda(final ManagedActivityResultLauncher launcher, final int selector) {
        this.selector = selector;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        // Selector 0 sends the camera permission name. Every other value sends the image MIME
        // pattern, so the stored launcher receives a String either way.
        switch (this.selector) {
            case 0: {
                this.launcher.launch("android.permission.CAMERA");
                return Unit.INSTANCE;
            }
            default: {
                this.launcher.launch("image/*");
                return Unit.INSTANCE;
            }
        }
    }
}
