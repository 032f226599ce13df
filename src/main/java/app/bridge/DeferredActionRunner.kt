/*
 * Runs one action on a single untyped input and returns its result as Any?; the index fixed at
 * construction picks the action. Each branch casts input to the type it needs, so a wrong pairing
 * of index and input throws ClassCastException when invoke runs, not when the object is built. A
 * branch returns a computed value, a message string, a newly built client, or Unit when it only
 * has side effects. Indices 0 to 28 each have their own branch, and every other index, negatives
 * included, falls to the last one.
 */
package app.bridge

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import android.os.Build
import androidx.camera.core.featuregroup.GroupableFeature
import androidx.camera.core.featuregroup.impl.feature.FeatureTypeInternal
import androidx.camera.video.internal.workaround.DefaultEncoderProfilesProvider
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.material.ripple.AndroidRippleIndicationInstance
import androidx.compose.material.ripple.AndroidRippleNode
import androidx.compose.material3.internal.FloatProducer
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.lifecycle.CoroutineLiveData
import androidx.lifecycle.SavedStateHandleSupport
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.NavHostFragment
import androidx.room.BaseRoomConnectionManager
import androidx.room.InvalidationTracker
import androidx.room.coroutines.PassthroughConnectionPool
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistryOwner
import androidx.window.core.Version
import androidx.work.Configuration
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.utils.EnqueueRunnable
import aws.sdk.kotlin.runtime.auth.credentials.DefaultChainCredentialsProvider
import aws.sdk.kotlin.runtime.auth.credentials.ProfileCredentialsProvider
import aws.sdk.kotlin.runtime.auth.credentials.SsoCredentialsProvider
import aws.sdk.kotlin.runtime.auth.credentials.profile.RoleArn
import aws.sdk.kotlin.runtime.config.imds.EC2MetadataError
import aws.sdk.kotlin.runtime.config.imds.ImdsClient
import aws.sdk.kotlin.runtime.region.RegionProvider
import aws.smithy.kotlin.runtime.auth.awscredentials.Credentials
import aws.smithy.kotlin.runtime.identity.Identity
import aws.smithy.kotlin.runtime.time.TimestampFormat
import io.attractions.events.EventProperty
import io.attractions.events.TrackedEvent
import java.math.BigInteger
import java.time.Instant
import java.util.concurrent.Callable

/**
 * Because input and index are stored as vals, one class can stand in for many different
 * zero-argument callbacks. Nothing is cached, so each call to invoke reruns the chosen action.
 */
class DeferredActionRunner(val input: Any?, val index: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                val event = input as TrackedEvent
                // The timestamp is read as epoch milliseconds, and Instant.toString formats it as
                // ISO-8601 in UTC, so 0 ms yields "1970-01-01T00:00:00Z".
                EventProperty.of("timestamp", Instant.ofEpochMilli(event.timestamp).toString())
            }
            1 -> {
                val feature = input as GroupableFeature
                // Each of the four listed feature types maps to its own integer from 0 to 3, which
                // gives them a fixed order.
                when (feature.a()) {
                    FeatureTypeInternal.DYNAMIC_RANGE -> 0
                    FeatureTypeInternal.FPS_RANGE -> 1
                    FeatureTypeInternal.VIDEO_STABILIZATION -> 2
                    FeatureTypeInternal.IMAGE_FORMAT -> 3
                }
            }
            2 -> {(input as DefaultEncoderProfilesProvider).c.v(34)
            }

            // Branches 3 to 9 pass the cast input to a static helper on the matching type and
            // return its result unchanged.
            3 -> TextAnnotatedStringNode.c(input as TextAnnotatedStringNode)
            4 -> TextStringSimpleNode.b(input as TextStringSimpleNode)
            5 -> AndroidRippleIndicationInstance.b(input as AndroidRippleIndicationInstance)
            6 -> AndroidRippleNode.a(input as AndroidRippleNode)
            7 -> PullToRefreshDefaults.m(input as PullToRefreshState)
            8 -> androidx.compose.material3.pulltorefresh.a(input as FloatProducer)
            9 -> SnapshotStateObserver.a(input as SnapshotStateObserver)
            10 -> {
                (input as CoroutineLiveData<*>).m = null
                Unit
            }
            11 -> SavedStateHandleSupport.c(input as ViewModelStoreOwner)
            12 -> NavBackStackEntry.a(input as NavBackStackEntry)
            13 -> NavHostFragment.g(input as NavHostFragment)
            14 -> {
                val tracker = input as InvalidationTracker
                (!tracker.a.k() || tracker.a.n())
            }
            // Any exception thrown by call() here, or by run() in the next branch, propagates out
            // of invoke unchanged.
            15 -> (input as Callable<*>).call()
            16 -> {
                (input as Runnable).run()
                Unit
            }
            // Passes the literal ":memory:", which SQLite treats as an in-memory database rather
            // than a file path.
            17 -> (input as BaseRoomConnectionManager.DriverWrapper).a(":memory:")
            18 -> {
                val pool = input as PassthroughConnectionPool
                pool.a.a(pool.b)
            }
            19 -> {
                val owner = input as SavedStateRegistryOwner
                // The Recreator is built around the same owner it is handed to, so the owner must
                // already expose its lifecycle when this runs.
                owner.lifecycle.a(Recreator(owner))
                Unit
            }
            20 -> {
                val version = input as Version
                // Puts a in bits 64 and up, b in bits 32 to 63 and c in the low 32 bits; for a=1,
                // b=2, c=3 the result is 18446744082299486211. When all three parts are
                // non-negative and below 2^32, comparing results orders versions by a, then b,
                // then c.
                BigInteger.valueOf(version.a.toLong()).shiftLeft(32).or(BigInteger.valueOf(version.b.toLong()))
                    .shiftLeft(32).or(BigInteger.valueOf(version.c.toLong()))
            }
            21 -> {
                val continuation = input as WorkContinuationImpl
                val workManager = continuation.a
                val ids = HashSet<String>()
                ids.addAll(continuation.e)
                val prerequisiteIds = WorkContinuationImpl.b(continuation)
                // A continuation whose own ids appear among its prerequisites forms a cycle
                var hasCycle = false
                // The loop stops at the first id of this continuation that is also a prerequisite.
                // Reaching the end without a match leaves hasCycle false, so only a match leads to
                // the throw.
                val iterator = ids.iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        ids.removeAll(continuation.e)
                        break
                    }
                    if (prerequisiteIds.contains(iterator.next())) {
                        hasCycle = true
                        break
                    }
                }
                if (hasCycle) {
                    throw IllegalStateException("WorkContinuation has cycles ($continuation)")
                }
                val database: WorkDatabase = workManager.d
                val configuration: Configuration = workManager.c
                // b() is called before the try and f() in the finally, so f() runs even when the
                // steps inside throw. q() runs only if both steps before it succeed.
                database.b()
                val needsScheduling: Boolean
                try {
                    androidx.work.impl.utils.a(database, configuration, continuation)
                    needsScheduling = EnqueueRunnable.a(continuation)
                    database.q()
                } finally {
                    database.f()
                }
                // Schedulers.b runs only when EnqueueRunnable.a returned true, and only after f()
                // has run.
                if (needsScheduling) {
                    Schedulers.b(configuration, workManager.d, workManager.f)
                }
                Unit
            }
            22 -> {
                val workManager = input as WorkManagerImpl
                val database: WorkDatabase = workManager.d
                val context: Context = workManager.b
                // On API 34 and above, cancelAll is first called on the JobScheduler returned by
                // b(context), before the per-job loop below.
                if (Build.VERSION.SDK_INT >= 34) {
                    androidx.work.impl.background.systemjob.b(context).cancelAll()
                }
                // The cast is nullable, so a missing service yields null, which is passed on
                // unchanged to SystemJobScheduler.d and SystemJobScheduler.c.
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
                val jobs = SystemJobScheduler.d(context, jobScheduler)
                // A null or empty job list skips the loop. Otherwise each listed job's id is
                // passed to SystemJobScheduler.c.
                if (jobs != null && !jobs.isEmpty()) {
                    for (info in jobs as ArrayList<JobInfo>) {
                        SystemJobScheduler.c(jobScheduler, info.id)
                    }
                }
                database.x().i()
                Schedulers.b(workManager.c, database, workManager.f)
                Unit
            }
            23 -> {
                val provider = input as DefaultChainCredentialsProvider
                // A BuilderConfigurator holding this provider fills in the builder first, and only
                // then is the builder passed to the ImdsClient constructor. Branch 26 follows the
                // same steps for a ProfileCredentialsProvider with its own index.
                val configure = BuilderConfigurator(provider, 20)
                val builder = ImdsClient.Builder()
                configure.invoke(builder)
                ImdsClient(builder)
            }
            24 -> {
                val identity: Identity = input as Credentials
                // expiration may be null; the safe call then yields null, and the message ends
                // with "expiration=null".
                val expiration = identity.c()
                "obtained credentials from container metadata service; expiration=" +
                    expiration?.b(TimestampFormat.ISO_8601)
            }
            25 -> {
                val roleArn = input as RoleArn
                "Assuming role `" + roleArn.a + '`'
            }
            26 -> {
                val provider = input as ProfileCredentialsProvider
                val configure = BuilderConfigurator(provider, 21)
                val builder = ImdsClient.Builder()
                configure.invoke(builder)
                ImdsClient(builder)
            }
            27 -> {
                val provider = input as SsoCredentialsProvider
                "Attempting to load token using token provider for sso-session: `" + provider.e + '`'
            }
            28 -> {
                val error = input as EC2MetadataError
                "Non retryable IMDS error: statusCode=" + error.d + "; " + error.message
            }
            else -> {
                // Any index outside 0 to 28, negatives included, reaches this branch, so input
                // must then be a RegionProvider.
                val provider = input as RegionProvider
                "failed to resolve region from $provider"
            }
        }
    }
}
