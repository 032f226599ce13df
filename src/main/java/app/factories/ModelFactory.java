/*
 * Produces one object on demand, chosen by an integer id. Most cases give kotlinx.serialization
 * serializers or descriptors, for cart, venue, product and park-hour models and for the
 * kotlinx.datetime DateTimeUnit hierarchy; two cases give default UI theme values. Each instance
 * is bound to one id, and nothing is built until invoke() runs, so the instance can be passed
 * around as a Kotlin Function0. Ids 0–19 and 25–26 delegate to static factories on the model
 * classes. Ids 20–24 build datetime serializers and descriptors in place, 27–28 build theme
 * objects, and every other id, negatives included, takes the default.
 */
package app.factories;

import androidx.compose.ui.graphics.Color;

import com.alretra.android.core.ui.theme.CustomColorPalette;
import com.alretra.android.core.ui.theme.CustomColorPaletteKt;
import com.alretra.android.core.ui.theme.CustomShapes;
import com.alretra.android.core.ui.theme.CustomShapesKt;
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.SFCartState;
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.SFLineItem;
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCart;
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCartResult;
import com.alretra.kmp.core.domain.checkout.model.venuestatus.VenueStatus;
import com.alretra.kmp.core.domain.config.model.ParkHourAvailability;
import com.alretra.kmp.core.domain.config.model.ParkHourSetting;
import com.alretra.kmp.purchase.data.model.MobileComparisonGrid;
import com.alretra.kmp.purchase.data.model.MobileProductHighlightsResponse;
import com.alretra.kmp.purchase.data.model.Prices;
import com.alretra.kmp.purchase.data.model.Product;
import com.alretra.kmp.purchase.data.model.ProductColumns;
import com.alretra.kmp.purchase.data.model.ProductGroups;
import com.alretra.kmp.purchase.data.model.ProductTabs;
import com.alretra.kmp.purchase.data.model.PurchaseTaxonomyResponse;

import app.wiring.IndexedLambda;

import io.ktor.util.AttributesJvmKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.datetime.DateTimeUnit;
import kotlinx.datetime.serializers.DateBasedDateTimeUnitSerializer;
import kotlinx.datetime.serializers.DateTimeUnitSerializer;
import kotlinx.datetime.serializers.DayBasedDateTimeUnitSerializer;
import kotlinx.datetime.serializers.MonthBasedDateTimeUnitSerializer;
import kotlinx.datetime.serializers.TimeBasedDateTimeUnitSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

public final class ModelFactory implements Function0 {
    /**
     * Chooses the case in invoke(). It is not range-checked, so an unknown value quietly yields
     * the default result instead of an error.
     */
    public final int id;

    public ModelFactory(int i) {
        this.id = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            // Ids 0 to 19 each return whatever the named static factory on the model type returns.
            // Whether that object is cached or built on each call is up to those methods, not this
            // class.
            case 0:
                return SFCartState.serializer();
            case 1:
                return SFLineItem.lineItemCartSerializer();
            case 2:
                return SFLineItem.lineItemSerializer();
            case 3:
                return ShoppingCart.lineItemsSerializer();
            case 4:
                return ShoppingCart.customLineItemsSerializer();
            case 5:
                return ShoppingCart.cartStateSerializer();
            case 6:
                return ShoppingCartResult.shoppingCartListSerializer();
            case 7:
                return VenueStatus.createSerializer();
            case 8:
                return MobileComparisonGrid.benefitsSerializer();
            case 9:
                return MobileComparisonGrid.productColumnsSerializer();
            case 10:
                return MobileProductHighlightsResponse.pricesSerializer();
            case 11:
                return MobileProductHighlightsResponse.buttonsSerializer();
            case 12:
                return MobileProductHighlightsResponse.productFeatureListSerializer();
            case 13:
                return Prices.createTextBelowSerializer();
            case 14:
                return Product.featuresSerializer();
            case 15:
                return Product.featuredBenefitsSerializer();
            case 16:
                return ProductColumns.createBenefitStatusesSerializer();
            case 17:
                return ProductGroups.createProductsSerializer();
            case 18:
                return ProductTabs.productGroupsSerializer();
            case 19:
                return PurchaseTaxonomyResponse.productTabsSerializer$feature_purchase_norelocationRelease();
            case 20:
                // Builds a sealed serializer for DateTimeUnit.DateBased with two subclasses. The
                // subclass array and the serializer array are matched by position: DayBased pairs
                // with the day-based serializer and MonthBased with the month-based one. Adding a
                // subclass means appending to both arrays at the same index. A new
                // SealedClassSerializer is built on every call.
                final DateBasedDateTimeUnitSerializer dateBasedDateTimeUnitSerializer = DateBasedDateTimeUnitSerializer.a;
                KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(DateTimeUnit.DateBased.class);
                KClass[] kClassArr = {Reflection.getOrCreateKotlinClass(DateTimeUnit.DayBased.class), Reflection.getOrCreateKotlinClass(DateTimeUnit.MonthBased.class)};
                final DayBasedDateTimeUnitSerializer dayBasedDateTimeUnitSerializer = DayBasedDateTimeUnitSerializer.a;
                final MonthBasedDateTimeUnitSerializer monthBasedDateTimeUnitSerializer = MonthBasedDateTimeUnitSerializer.a;
                return new SealedClassSerializer("kotlinx.datetime.DateTimeUnit.DateBased", orCreateKotlinClass, kClassArr, new KSerializer[]{dayBasedDateTimeUnitSerializer, monthBasedDateTimeUnitSerializer});
            case 21:
                // Same construction for the whole DateTimeUnit hierarchy, now with three
                // positional pairs: DayBased, MonthBased and TimeBased, in that order in both
                // arrays. The name string becomes the serializer's descriptor name, and a new
                // instance is built on each call.
                final DateTimeUnitSerializer dateTimeUnitSerializer = DateTimeUnitSerializer.a;
                KClass orCreateKotlinClass2 = Reflection.getOrCreateKotlinClass(DateTimeUnit.class);
                KClass[] kClassArr2 = {Reflection.getOrCreateKotlinClass(DateTimeUnit.DayBased.class), Reflection.getOrCreateKotlinClass(DateTimeUnit.MonthBased.class), Reflection.getOrCreateKotlinClass(DateTimeUnit.TimeBased.class)};
                final DayBasedDateTimeUnitSerializer dayBasedDateTimeUnitSerializer2 = DayBasedDateTimeUnitSerializer.a;
                final MonthBasedDateTimeUnitSerializer monthBasedDateTimeUnitSerializer2 = MonthBasedDateTimeUnitSerializer.a;
                final TimeBasedDateTimeUnitSerializer timeBasedDateTimeUnitSerializer = TimeBasedDateTimeUnitSerializer.a;
                return new SealedClassSerializer("kotlinx.datetime.DateTimeUnit", orCreateKotlinClass2, kClassArr2, new KSerializer[]{dayBasedDateTimeUnitSerializer2, monthBasedDateTimeUnitSerializer2, timeBasedDateTimeUnitSerializer});
            case 22:
                // Ids 22 to 24 each pass SerialDescriptorsKt.b a name for one DateTimeUnit kind,
                // an empty SerialDescriptor array and an IndexedLambda. The lambdas are built with
                // 13, 17 and 18 respectively, so changing one of those numbers changes which
                // IndexedLambda the descriptor receives.
                final DayBasedDateTimeUnitSerializer dayBasedDateTimeUnitSerializer3 = DayBasedDateTimeUnitSerializer.a;
                return SerialDescriptorsKt.b("kotlinx.datetime.DayBased", new SerialDescriptor[0], new IndexedLambda(13));
            case 23:
                final MonthBasedDateTimeUnitSerializer monthBasedDateTimeUnitSerializer3 = MonthBasedDateTimeUnitSerializer.a;
                return SerialDescriptorsKt.b("kotlinx.datetime.MonthBased", new SerialDescriptor[0], new IndexedLambda(17));
            case 24:
                final TimeBasedDateTimeUnitSerializer timeBasedDateTimeUnitSerializer2 = TimeBasedDateTimeUnitSerializer.a;
                return SerialDescriptorsKt.b("kotlinx.datetime.TimeBased", new SerialDescriptor[0], new IndexedLambda(18));
            case 25:
                // Ids 25 and 26 go back to delegating to static factories on the park-hour model
                // classes.
                return ParkHourAvailability.createParkHourSettingsSerializer();
            case 26:
                return ParkHourSetting.createOtherParksSerializer();
            case 27:
                // Builds a new palette whose four colors are all Color.Unspecified, the Compose
                // value for a color that is not set. A caller gets a fresh palette with no real
                // color in any slot, and a new instance each call.
                final CustomColorPalette lightCustomColorPalette = CustomColorPaletteKt.LightCustomColorPalette;
                Color.Companion companion = Color.Companion;
                long firstColor = companion.getUnspecified_0d7_KjU();
                long secondColor = companion.getUnspecified_0d7_KjU();
                long thirdColor = companion.getUnspecified_0d7_KjU();
                long fourthColor = companion.getUnspecified_0d7_KjU();
                return new CustomColorPalette(firstColor, secondColor, thirdColor, fourthColor);
            case 28:
                // Builds a new CustomShapes from the single argument 0 on every call.
                final CustomShapes defaultCustomShapes = CustomShapesKt.DefaultCustomShapes;
                return new CustomShapes(0);
            // Reached by any id outside 0–28, so a mistyped id lands here instead of failing.
            default:
                return AttributesJvmKt.a();
        }
    }
}
