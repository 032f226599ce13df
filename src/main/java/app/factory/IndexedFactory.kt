/*
 * Wraps a fixed table of object-producing calls behind a parameterless function, with the entry
 * chosen once by the index given at construction. Every invoke runs that entry's call again, and
 * this class caches nothing, so any reuse depends on the function it calls. Index 0 yields a
 * Compose MutableState holding false. Indices 1 to 28 call static functions on checkout and
 * presentation model types and on GMTDate. Any other index, including a negative one, falls
 * through to DiscountedItemPrice.createIncludedDiscountsSerializer.
 */
package app.factory

import androidx.compose.runtime.mutableStateOf
import com.alretra.kmp.core.domain.checkout.model.product.Product
import com.alretra.kmp.core.domain.checkout.model.seasonpassupgrade.ProductUpgrade
import com.alretra.kmp.core.domain.checkout.model.seasonpassupgrade.UpgradePassResult
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.CartTaxRate
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.CustomProductVariant
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.DiscountedItemPrice
import com.alretra.kmp.presentation.model.MediaItemUiModel
import com.alretra.kmp.presentation.model.OperatingHourShowUiModel
import com.alretra.kmp.presentation.model.PoiCategoryFilterUiModel
import com.alretra.kmp.presentation.model.PoiCategoryFilterValueUiModel
import com.alretra.kmp.presentation.model.PoiModel
import com.alretra.kmp.presentation.model.PoiWaitTimeUiModel
import com.alretra.kmp.presentation.model.VenueStatusUiModel
import io.ktor.util.date.GMTDate

/**
 * Implements Function0, so an instance can be passed wherever a () -> Any? lambda is expected;
 * because the result type is Any?, callers must cast it to the type their index produces.
 */
internal class IndexedFactory(private val index: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (index) {
        // Each call creates a new state object, so two invokes with index 0 never share state.
        0 -> mutableStateOf(false)
        1 -> Product.imagesSerializer()
        2 -> Product.variantsSerializer()
        3 -> GMTDate.b()
        4 -> GMTDate.a()
        5 -> ProductUpgrade.createUpgradeIdSerializer()
        6 -> UpgradePassResult.upgradePassSerializer()
        7 -> MediaItemUiModel.mediaTypeSerializer()
        8 -> OperatingHourShowUiModel.createItemsSerializer()
        9 -> PoiCategoryFilterUiModel.createValueListSerializer()
        10 -> PoiCategoryFilterValueUiModel.createContextualSerializer()
        11 -> PoiModel.categorySerializer()
        12 -> PoiModel.dietarySerializer()
        13 -> PoiModel.diningPlansSerializer()
        14 -> PoiModel.thrillLevelSerializer()
        15 -> PoiModel.fastPassSerializer()
        16 -> PoiModel.audienceSerializer()
        17 -> PoiModel.eventsSerializer()
        18 -> PoiModel.mediaGallerySerializer()
        19 -> PoiModel.parkModesSerializer()
        20 -> PoiModel.foodTypesSerializer()
        21 -> PoiModel.seatingSerializer()
        22 -> PoiWaitTimeUiModel.nearestRegularSerializer()
        23 -> PoiWaitTimeUiModel.nearestFastlaneSerializer()
        24 -> VenueStatusUiModel.statusSerializer()
        25 -> CartTaxRate.subRatesSerializer()
        26 -> CustomProductVariant.imagesSerializer()
        27 -> CustomProductVariant.pricesSerializer()
        28 -> CustomProductVariant.attributesSerializer()
        else -> DiscountedItemPrice.createIncludedDiscountsSerializer()
    }
}
