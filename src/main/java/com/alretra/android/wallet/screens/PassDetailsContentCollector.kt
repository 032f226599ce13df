/*
 * Collects Boolean emissions and, on each true, resets every entry of the snapshot map to false;
 * false values change nothing.
 */
package com.alretra.android.wallet.screens

import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.flow.FlowCollector

internal class PassDetailsContentCollector<T>(
    private val map: SnapshotStateMap<String, Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value as Boolean) {
            map.keys.forEach { stateMapKey ->
                map[stateMapKey] = false
            }
        }
    }
}
