/*
 * Removes one key from the shared map on each invoke and, when that leaves the map empty, logs,
 * unregisters the shared network callback from the ConnectivityManager and resets two shared
 * fields, all inside one synchronized block; it returns Unit to fit Kotlin's Function0.
 */
package androidx.work.impl.constraints;

import android.net.ConnectivityManager;

import androidx.work.Logger;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class c_2 implements Function0 {
    public final b_2 a;
    public final ConnectivityManager b;

    public c_2(b_2 key, ConnectivityManager connectivityManager) {
        this.a = key;
        this.b = connectivityManager;
    }

    @Override
    public final Object invoke() {
        b_2 key = this.a;
        ConnectivityManager connectivityManager = this.b;
        synchronized (SharedNetworkCallback.b) {
            Map map = SharedNetworkCallback.c;
            // Removing an absent key leaves the map as it was, so an already empty map still
            // reaches the unregister branch below.
            map.remove(key);
            // Once the last listener is gone, the shared network callback is released.
            if (map.isEmpty()) {
                Logger.e().a(WorkConstraintsTrackerKt.a, "NetworkRequestConstraintController unregister shared callback");
                connectivityManager.unregisterNetworkCallback(SharedNetworkCallback.a);
                SharedNetworkCallback.d = null;
                SharedNetworkCallback.e = false;
            }
        }
        return Unit.INSTANCE;
    }
}
