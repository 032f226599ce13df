/*
 * Hands out, on demand, one of a set of serializer objects and a few other values for the app's
 * data and UI models, chosen by an index fixed at construction. It implements Kotlin's Function0,
 * so invoke takes no arguments and returns an Object the caller must cast. Most indices call a
 * static serializer accessor on a model class. Index 4 returns a fixed message string, 10 and 12
 * return results of Airship calls, and 5 throws instead of returning. A second constructor takes
 * Koin's ScopedInstanceFactory and ResolutionContext, ignores both, and fixes the index at 5.
 */
package app.models.factory;

import com.alretra.kmp.core.api.data.api.foodordering.model.VNCompletedOrderApiModel;
import com.alretra.kmp.core.api.data.api.foodordering.model.VNCompletedOrderItemApiModel;
import com.alretra.kmp.core.api.data.api.park.model.ParkApiModel;
import com.alretra.kmp.events.presentation.eventlist.model.ShowUiModel;
import com.alretra.kmp.events.presentation.eventlist.model.ShowsAndEventsUiModel;
import com.alretra.kmp.favourite.data.remote.model.FetchFavouriteResponse;
import com.alretra.kmp.home.data.remote.model.FastLaneConfigResponse;
import com.alretra.kmp.home.data.remote.model.MfoHomeButtonConfigResponse;
import com.alretra.kmp.home.data.remote.model.NetworkAllParkOperatingHours;
import com.alretra.kmp.home.data.remote.model.NetworkAllParks;
import com.alretra.kmp.home.data.remote.model.NetworkParkConfig;
import com.alretra.kmp.home.data.remote.model.NetworkParkOperating;
import com.alretra.kmp.home.data.remote.model.NetworkParkProductItem;
import com.alretra.kmp.home.data.remote.model.NetworkParkProductList;
import com.alretra.kmp.home.data.remote.model.NetworkParkProductPrice;
import com.alretra.kmp.home.data.remote.model.OneShotConfigResponse;
import com.alretra.kmp.home.data.remote.model.ParkModeCategoryDTO;
import com.alretra.kmp.home.data.remote.model.ParkModeCategoryFilterDTO;
import com.alretra.kmp.home.data.remote.model.ParkModeCategoryValueDTO;
import com.urbanairship.Airship;
import com.urbanairship.iam.info.InAppMessageTextInfo;
import com.urbanairship.javascript.NativeBridge;
import com.urbanairship.messagecenter.MessageCenterKt;
import com.urbanairship.messagecenter.actions.MessageCenterAction;

import kotlin.jvm.functions.Function0;

import org.koin.core.instance.ResolutionContext;
import org.koin.core.instance.ScopedInstanceFactory;

public final class ModelProvider implements Function0 {

    /**
     * Selects the branch in invoke. Values 0 to 28 have their own cases; 29 shares the default, so
     * any other value returns the ParkModeCategoryValueDTO filters serializer.
     */
    public final int index;

    /**
     * Stores the index with no range check; an out-of-range value leads to the default branch
     * rather than an error.
     */
    public ModelProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Nothing but the index drives this switch, so repeated invoke calls on one instance
        // always run the same branch.
        switch (index) {
            case 0:
                return ShowUiModel.mediaSerializer();
            case 1:
                return ShowUiModel.eventDatesSerializer();
            case 2:
                return ShowsAndEventsUiModel.mediaSerializer();
            case 3:
                return ShowsAndEventsUiModel.eventDatesSerializer();
            case 4:
                // The companion is read before returning, but the returned string is a constant
                // and does not depend on it.
                InAppMessageTextInfo.Companion companion = InAppMessageTextInfo.h;
                return "In-app text infos require nonempty text";
            case 5:
                // throw null raises a NullPointerException. Invoke on an index-5 instance,
                // including every instance built by the Koin constructor below, therefore never
                // returns normally.
                throw null;
            case 6:
                return VNCompletedOrderApiModel.itemsSerializer();
            case 7:
                return VNCompletedOrderItemApiModel.modifiersSerializer();
            case 8:
                return FetchFavouriteResponse.poiSerializer();
            case 9:
                return FetchFavouriteResponse.parkSerializer();
            case 10:
                // The value read here does not feed into the result; only the return value of
                // Airship.e() is passed back.
                int value = NativeBridge.e;
                return Airship.e();
            case 11:
                return ParkApiModel.childSerializer();
            case 12:
                // The companion is read first, and the returned value comes from MessageCenterKt.a
                // applied to Airship.a.
                MessageCenterAction.Companion companion2 = MessageCenterAction.b;
                return MessageCenterKt.a(Airship.a);
            case 13:
                return FastLaneConfigResponse.parksSerializer();
            case 14:
                return MfoHomeButtonConfigResponse.homeMfoButtonConfigSerializer();
            case 15:
                return NetworkAllParkOperatingHours.operatingsSerializer();
            case 16:
                return NetworkAllParks.parksSerializer();
            case 17:
                return NetworkParkConfig.parkStringsSerializer();
            case 18:
                return NetworkParkConfig.serviceCacheSerializer();
            case 19:
                return NetworkParkConfig.signatureEventsSerializer();
            case 20:
                return NetworkParkOperating.createItemsSerializer();
            case 21:
                return NetworkParkProductItem.priceListSerializer();
            case 22:
                return NetworkParkProductItem.buttonListSerializer();
            case 23:
                return NetworkParkProductItem.featureListSerializer();
            case 24:
                return NetworkParkProductList.productListSerializer();
            case 25:
                return NetworkParkProductPrice.textBelowSerializer();
            case 26:
                return OneShotConfigResponse.listSerializer();
            case 27:
                return ParkModeCategoryDTO.listSerializer();
            case 28:
                return ParkModeCategoryFilterDTO.createValuesSerializer();
            // Case 29 shares the default body, so 29 and any index outside 0 to 28, such as -1 or
            // 30, return this serializer.
            case 29:
            default:
                return ParkModeCategoryValueDTO.filtersSerializer();
        }
    }

    /**
     * Neither the factory nor the context is kept, and the index is always 5. Invoke on an
     * instance built this way therefore always takes the throwing branch.
     */
    public ModelProvider(ScopedInstanceFactory factory, ResolutionContext context) {
        this.index = 5;
    }
}
