/*
 * Works as an indexed factory: the index fixed at construction chooses what each invoke() returns.
 * Indices 0 to 7 and 20 to 22 give serializers for POI response models and checkout destinations,
 * 8 to 19 give image-loading parts such as a main dispatcher, disk caches, component lists and a
 * network client, and the rest give no-op checkout actions. Nothing is cached here, so branches
 * that construct objects build new ones on every call.
 */
package app.providers

import android.os.StatFs
import coil3.compose.AsyncImageModelEqualityDelegate
import coil3.compose.AsyncImagePreviewHandler
import coil3.decode.BlackholeDecoder
import coil3.disk.DiskCache
import coil3.disk.RealDiskCache
import coil3.disk.a as diskCacheLazy
import coil3.network.CacheStrategy
import coil3.network.okhttp.internal.CallFactoryNetworkClient
import coil3.util.DecoderServiceLoaderTarget
import coil3.util.FetcherServiceLoaderTarget
import coil3.util.ServiceLoaderComponentRegistry
import coil3.util.a as collectionsJvmCommon
import com.alretra.android.checkout.navigation.CheckoutDestination
import com.alretra.android.checkout.screens.noOpAction
import com.alretra.android.checkout.screens.noOpButtonAction
import com.alretra.android.checkout.screens.noOpCardAction
import com.alretra.android.checkout.screens.noOpClickAction
import com.alretra.android.checkout.screens.noOpDismissAction
import com.alretra.android.checkout.screens.noOpSecondAction
import com.alretra.android.checkout.screens.noOpThirdAction
import com.alretra.kmp.poi.data.remote.model.PoiResponse
import com.alretra.kmp.poi.data.remote.model.PoiVenueStatusResponse
import com.alretra.kmp.poi.data.remote.model.PoiWaitTimeResponse
import com.alretra.kmp.poi.data.remote.model.ShowResponse
import com.alretra.kmp.poi.data.remote.model.Venue
import com.alretra.kmp.poi.data.remote.model.VenueResponse
import com.alretra.kmp.poi.data.remote.model.VenuesResponse
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import okio.FileSystem
import java.util.ServiceLoader

class DependencyProvider(
    private val index: Int,
) : Function0<Any?> {
    /**
     * Any index outside 0 to 28, negatives included, falls to the last no-op action instead of
     * failing.
     */
    override fun invoke(): Any? = when (index) {
        0 -> PoiResponse.diningPlansSerializer()
        1 -> PoiVenueStatusResponse.venuesSerializer()
        2 -> PoiWaitTimeResponse.venueSerializer()
        3 -> ShowResponse.itemsSerializer()
        4 -> Venue.createDetailsSerializer()
        5 -> VenueResponse.detailsSerializer()
        6 -> VenuesResponse.assignmentHoursSerializer()
        7 -> VenuesResponse.detailHoursSerializer()
        8 -> Dispatchers.Main.immediate
        // The cast throws ClassCastException if the held value is not a DiskCache.
        9 -> diskCacheLazy.value as DiskCache
        // Fetcher targets are ordered highest priority first; those whose type() is null are
        // dropped, leaving factory-to-type pairs.
        10 -> ServiceLoaderComponentRegistry.b.value
            .sortedByDescending { it.priority() }
            .mapNotNull { target ->
                val fetcher = target as FetcherServiceLoaderTarget<Any>
                // The factory is read before the type check, so a() runs even for targets that end
                // up dropped.
                val factory = fetcher.a()
                fetcher.type()?.let { type -> factory to type }
            }
        // Decoder targets use the same descending priority order, and null results from a() are
        // skipped.
        11 -> ServiceLoaderComponentRegistry.c.value
            .sortedByDescending { it.priority() }
            .mapNotNull { target -> target.a() }
        12 -> AsyncImageModelEqualityDelegate.a
        13 -> AsyncImagePreviewHandler.a
        14 -> BlackholeDecoder.Factory.b
        15 -> {
            val builder = DiskCache.Builder()
            val directory = FileSystem.b.e("coil3_disk_cache")
            val size = builder.b
            // Size the cache as a share of the volume's total space, bounded by the builder's limits
            val cacheSize: Long = if (size > 0.0) {
                // Example: a share of 0.02 on a volume of 1,000,000 blocks of 4,096 bytes gives
                // 81,920,000 bytes before clamping into builder.c to builder.d.
                try {
                    val file = directory.toFile()
                    // The directory is created first so StatFs has a real path to query; if it
                    // already exists, mkdir just returns false.
                    file.mkdir()
                    val stats = StatFs(file.absolutePath)
                    (size * (stats.blockSizeLong * stats.blockCountLong)).toLong()
                        .coerceIn(builder.c, builder.d)
                } catch (e: Exception) {
                    // Any failure, such as StatFs rejecting the path, falls back to the lower
                    // bound builder.c.
                    builder.c
                }
            } else {
                // A share of zero or below gives a zero-byte cache without touching the
                // filesystem.
                0
            }
            RealDiskCache(cacheSize, builder.e, builder.a, directory)
        }
        16 -> CacheStrategy.a
        17 -> CallFactoryNetworkClient(OkHttpClient())
        // Every registered implementation is loaded with the interface's own class loader and
        // collected into a list before being passed on.
        18 -> collectionsJvmCommon(ServiceLoader.load(FetcherServiceLoaderTarget::class.java, FetcherServiceLoaderTarget::class.java.classLoader).iterator().asSequence().toList())
        19 -> collectionsJvmCommon(ServiceLoader.load(DecoderServiceLoaderTarget::class.java, DecoderServiceLoaderTarget::class.java.classLoader).iterator().asSequence().toList())
        20 -> CheckoutDestination.sealedSerializer()
        21 -> CheckoutDestination.OrderSummery.createSerializer()
        22 -> CheckoutDestination.PaymentScreen.createSerializer()
        23 -> noOpAction
        24 -> noOpClickAction
        25 -> noOpDismissAction
        26 -> noOpButtonAction
        27 -> noOpCardAction
        28 -> noOpSecondAction
        else -> noOpThirdAction
    }
}
