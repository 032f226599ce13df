/*
 * Implements a zero-argument Kotlin function whose result is picked by an integer fixed at
 * construction, so one class can stand in for many small suppliers. invoke() switches on that
 * integer. Most cases forward to a static accessor on a presentation or home-domain model class;
 * one builds a CustomUserAgentMetadata, one calls DebugProbesImpl, and the last three build
 * java.time offset formatters. Instances hold no other state, and each call computes its value
 * afresh instead of caching it.
 */
package factory;

import aws.sdk.kotlin.runtime.http.operation.CustomUserAgentMetadata;

import com.alretra.kmp.core.domain.home.ConfigSignatureEvent;
import com.alretra.kmp.core.domain.home.ForcedParkChangeConfig;
import com.alretra.kmp.core.domain.home.HomeParkReselectionConfig;
import com.alretra.kmp.core.domain.home.ParkMode;
import com.alretra.kmp.core.domain.home.ParkModeCategory;
import com.alretra.kmp.core.domain.home.ParkModeCategoryFilter;
import com.alretra.kmp.core.domain.home.ParkModeCategoryValue;
import com.alretra.kmp.core.domain.home.ParkProductItem;
import com.alretra.kmp.core.domain.home.PoiConfig;
import com.alretra.kmp.core.domain.home.ProductMarketing;
import com.alretra.kmp.core.domain.home.WalletCategory;
import com.alretra.kmp.core.domain.home.WalletConfig;
import com.alretra.kmp.purchase.presentation.listing.model.MobileComparisonGridUiModel;
import com.alretra.kmp.purchase.presentation.listing.model.ProductColumnsUiModel;
import com.alretra.kmp.purchase.presentation.listing.model.ProductGroupsUiModel;
import com.alretra.kmp.purchase.presentation.listing.model.ProductTabsUiModel;
import com.alretra.kmp.purchase.presentation.listing.model.ProductUiModel;
import com.alretra.kmp.purchase.presentation.listing.model.PurchaseCategoryUiModel;
import com.alretra.kmp.purchase.presentation.singleUseFastLane.model.SuflProductUIModel;
import com.alretra.kmp.purchase.presentation.singleUseFastLane.model.SuflUIModel;

import java.time.format.DateTimeFormatterBuilder;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.debug.internal.DebugProbesImpl;
import kotlinx.datetime.UtcOffsetJvmKt;

public final class ModelFactory implements Function0 {
    /**
     * Selects the branch taken by invoke(). Because it is final, an instance always yields the
     * same kind of value, and any number outside 0 to 28, negatives included, reaches the default
     * branch.
     */
    public final int classId;

    public ModelFactory(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases 0 to 25 return whatever the named static accessor returns, with no wrapping, so
        // the result type differs per case and the caller must know which classId it built.
        switch (this.classId) {
            case 0:
                return MobileComparisonGridUiModel.benefitsSerializer();
            case 1:
                return MobileComparisonGridUiModel.productColumnsSerializer();
            case 2:
                return ProductColumnsUiModel.benefitStatusesSerializer();
            case 3:
                return ProductGroupsUiModel.productListSerializer();
            case 4:
                return ProductTabsUiModel.productGroupsSerializer();
            case 5:
                return ProductUiModel.gradientTypeSerializer();
            case 6:
                return ProductUiModel.productFeatureListSerializer();
            case 7:
                return ProductUiModel.featuredBenefitsSerializer();
            case 8:
                return ProductUiModel.limitedFeaturedBenefitsSerializer();
            case 9:
                return PurchaseCategoryUiModel.productTabsSerializer();
            case 10:
                // Passes the fixed arguments 3 and null to the CustomUserAgentMetadata
                // constructor, so every call creates a new object.
                return new CustomUserAgentMetadata(3, null);
            case 11:
                return ConfigSignatureEvent.eventSerializer();
            case 12:
                return ForcedParkChangeConfig.stringListSerializer();
            case 13:
                return HomeParkReselectionConfig.stringListSerializer();
            case 14:
                return ParkMode.childSerializer();
            case 15:
                return ParkModeCategory.childSerializer();
            case 16:
                return ParkModeCategoryFilter.valuesSerializer();
            case 17:
                return ParkModeCategoryValue.filtersSerializer();
            case 18:
                return ParkProductItem.buttonsSerializer();
            case 19:
                return PoiConfig.parkModesSerializer();
            case 20:
                return ProductMarketing.seasonPassBenefitsSerializer();
            case 21:
                return WalletCategory.createWalletTypeListSerializer();
            case 22:
                return WalletConfig.createCategoryListSerializer();
            case 23:
                return SuflProductUIModel.venueStatusSerializer();
            case 24:
                return SuflUIModel.stringListSerializerCopy();
            case 25:
                return SuflUIModel.stringListSerializer();
            case 26:
                return DebugProbesImpl.a();
            case 27:
                // Reading this static field makes the JVM initialize UtcOffsetJvmKt before the
                // formatter is built; the same read comes first in each of the three formatter
                // branches.
                Lazy lazy = UtcOffsetJvmKt.a;
                // appendOffsetId uses the ISO offset form, so +05:30 prints as "+05:30" and a zero
                // offset as "Z"; parseCaseInsensitive also lets a lower-case "z" parse.
                return new DateTimeFormatterBuilder().parseCaseInsensitive().appendOffsetId().toFormatter();
            case 28:
                Lazy lazy2 = UtcOffsetJvmKt.a;
                // In "+HHmmss" the lower-case fields are dropped when zero and no colon is
                // written, so +05:30 prints as "+0530", +05:00 as "+05", and a zero offset as "Z".
                return new DateTimeFormatterBuilder().parseCaseInsensitive().appendOffset("+HHmmss", "Z").toFormatter();
            default:
                Lazy lazy3 = UtcOffsetJvmKt.a;
                // With "+HHMM" the minutes are always written with no colon, so +05:00 prints as
                // "+0500", and a zero offset prints as "+0000" rather than "Z".
                return new DateTimeFormatterBuilder().parseCaseInsensitive().appendOffset("+HHMM", "+0000").toFormatter();
        }
    }
}
