/*
 * Turns a flow of stored wait-time rows into a flow of domain PoiWaitTimes lists, with one mapped
 * list emitted for each list the upstream emits. Scalar columns are copied across in order, and
 * the two JSON text columns are parsed back into WaitTime values by decodeWaitTime.
 */
package com.alretra.kmp.poi.data.local

import com.alretra.kmp.core.db.JsonUtil
import com.alretra.kmp.core.db.ParkwaitTime
import com.alretra.kmp.core.domain.pois.model.PoiWaitTimes
import com.alretra.kmp.core.domain.pois.model.WaitTime
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.nullable

class ParkWaitTimeMappedFlow(
  private val upstream: Flow<List<ParkwaitTime>>,
) : Flow<List<PoiWaitTimes>> {
  /**
   * Mapping happens per collection: each collect call starts its own upstream collection, and
   * every upstream list is mapped and passed to the collector before the next one is taken.
   */
  override suspend fun collect(collector: FlowCollector<List<PoiWaitTimes>>) {
    val inlineCollector = object : FlowCollector<List<ParkwaitTime>> {
      override suspend fun emit(`value`: List<ParkwaitTime>) {
        collector.emit(run {
          // Arguments are positional: venueId precedes poiId, following the constructor's order.
          value.map { time ->
            PoiWaitTimes(
              time.venueId,
              time.poiId,
              time.fimsId,
              time.name,
              decodeWaitTime(time.regularWaitTimes),
              decodeWaitTime(time.fastLaneWaitTimes),
              time.isFastLane,
            )
          }
        })
      }
    }

    // Suspends until the upstream completes or fails; a decoding exception raised inside emit ends
    // the collection and reaches the caller.
    upstream.collect(inlineCollector)
  }
}

// Decodes a stored JSON column; a missing or null value falls back to a default for the type.
private fun decodeWaitTime(json: String?): WaitTime =
  json?.let { JsonUtil.json.decodeFromString(WaitTime.serializer().nullable, it) }
    ?: run {
      // A default is chosen by matching WaitTime's class against String, Int, Boolean and List;
      // any other class takes the else branch and throws.
      val type: KClass<*> = WaitTime::class
      when (type) {
        String::class -> "" as WaitTime
        Int::class -> 0 as WaitTime
        Boolean::class -> false as WaitTime
        List::class -> emptyList<Any>() as WaitTime
        else -> throw IllegalArgumentException("Unsupported type: ${WaitTime::class}")
      }
    }
