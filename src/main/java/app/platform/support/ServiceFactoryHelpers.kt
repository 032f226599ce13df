/*
 * Combines one class that fills two factory roles with a set of static helpers. As an
 * InternalLoggerFactory, every instance delegates to ApiInternalLoggerFactory.get. As a Firebase
 * ComponentFactory, the variant given at construction picks which registrar call builds the
 * component. The companion helpers do not depend on the variant or on each other: they cover
 * hashing, predicate binding, filling a map, building strings, Koin registration and releasing
 * several kinds of resource.
 */
package app.platform.support

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import com.fenravik.api.client.ApiInternalLoggerFactory
import com.fenravik.api.predicates.query.BinaryQueryPredicate
import com.fenravik.api.predicates.query.ConstantQueryPredicate
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.datatransport.TransportRegistrar
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import io.zalsavan.rmf.base.client.ApiHttpRequest
import io.zalsavan.rmf.base.client.http.InternalLogger
import io.zalsavan.rmf.base.client.http.InternalLoggerFactory
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

class ServiceFactoryHelpers(val variant: Int) : InternalLoggerFactory,
    ComponentFactory<Any?> {

    /**
     * Ignores variant: every instance returns the logger that ApiInternalLoggerFactory.get builds
     * for this request and name.
     */
    override fun createFor(
        request: ApiHttpRequest,
        name: String
    ): InternalLogger {
        return ApiInternalLoggerFactory.get(request, name)
    }

    override fun create(container: ComponentContainer): Any {
        // Variants 8, 9 and 10 each map to their own registrar call. Any other value, including 0,
        // falls through to TransportRegistrar.a.
        return when (variant) {
            8 -> AbtRegistrar.a(container)

            9 -> TransportRegistrar.c(container)

            10 -> TransportRegistrar.b(container)



            else -> TransportRegistrar.a(container)
        }
    }

    companion object {
        @JvmStatic
        fun computeHash(
            s: SnackState,
            base: Int,
            multiplier: Int
        ): Int {
            // Int arithmetic wraps on overflow. For a hashCode of 5, a base of 3 and a multiplier
            // of 31, the result is (5 + 3) * 31 = 248.
            return (s.hashCode() + base) * multiplier
        }

        @JvmStatic
        fun bindLeft(
            value: String?,
            predicate: BinaryQueryPredicate
        ): BinaryQueryPredicate {
            // Wraps value, which may be null, in a ConstantQueryPredicate, sets it as the left
            // operand and returns whatever left returns.
            return predicate.left(ConstantQueryPredicate(value))
        }

        @JvmStatic
        fun putPair(
            map: HashMap<Int?, String?>,
            key1: Int?,
            value1: String?,
            key2: Int,
            value2: String?
        ): Int? {
            // The two puts run in order, so when key1 equals key2 the second value replaces the
            // first. The method returns key2 whatever the map held before.
            map.put(key1, value1)
            map.put(key2, value2)
            return key2
        }

        @JvmStatic
        fun formatError(
            e: Exception?,
            prefix: String,
            suffix: String?
        ): String {
            // StringBuilder writes a null exception or a null suffix as the text "null". A
            // non-null exception contributes its toString.
            return StringBuilder(prefix).append(e).append(suffix).toString()
        }

        @JvmStatic
        fun registerSingle(
            scope: Module,
            scopeKey: SingleInstanceFactory<*>,
            koin: Module,
            key: SingleInstanceFactory<Any?>,
            propertiesKey: String
        ): KoinDefinition<Any?> {
            // scope receives scopeKey, while the returned definition pairs koin with key.
            scope.a(scopeKey)
            return KoinDefinition<Any?>(koin, key)
        }

        @JvmStatic
        fun closeResource(resource: AutoCloseable?) {
            // The first matching type test wins. Null matches none of the tests, so a null
            // resource ends in IllegalArgumentException.
            when {
                resource is AutoCloseable -> {
                    resource.close()
                }

                resource is ExecutorService -> {
                    val executor: ExecutorService = resource

                    // The common pool is left running, and the method returns at once.
                    if (executor == ForkJoinPool.commonPool()) {
                        return
                    }
                    var terminated: Boolean = executor.isTerminated()
                    if (!terminated) {
                        // shutdown stops the executor from taking new tasks. The loop then waits
                        // in one-day slices until termination is confirmed.
                        executor.shutdown()
                        var interrupted = false
                        while (!terminated) {
                            try {
                                terminated = executor.awaitTermination(1L, TimeUnit.DAYS)
                            } catch (e: InterruptedException) {
                                // The first interrupt escalates to shutdownNow. Later interrupts
                                // only send the loop back to waiting.
                                if (!interrupted) {
                                    executor.shutdownNow()
                                    interrupted = true
                                }
                            }
                        }
                        if (interrupted) {
                            // Restores the interrupt status that was swallowed while waiting, so
                            // callers still see it.
                            Thread.currentThread().interrupt()
                        }
                    }
                }
                resource is TypedArray -> {
                    resource.recycle()
                }

                resource is MediaMetadataRetriever -> {
                    resource.release()
                }

                resource is MediaDrm -> {
                    resource.release()
                }

                else -> {
                    throw IllegalArgumentException()
                }
            }
        }

        @JvmStatic
        fun appendAll(
            first: String?,
            second: String?,
            last: String?,
            sb: StringBuilder,
            newLine: Boolean
        ) {
            // StringBuilder appends each null string argument as the text "null".
            sb.append(first)
            sb.append(second)
            sb.append(newLine)
            sb.append(last)
        }
    }
}
