/*
 * Puts static serializer accessors from purchase and wallet model classes, plus one method on a
 * force-update screen's composable-singletons class, behind the Kotlin Function0 interface. This
 * lets one class serve as the no-argument supplier for any of them. The constructor's integer
 * decides which accessor every invoke call runs. Apart from that index, the class holds no state,
 * so each invoke calls its accessor anew.
 */
package app.purchase.factories;

import com.alretra.android.landing.forceupdate.ComposableSingletons$ForceUpdateScreenKt;
import com.alretra.kmp.core.domain.purchases.model.MobileComparisonGridModel;
import com.alretra.kmp.core.domain.purchases.model.MobileProductHighlightsModel;
import com.alretra.kmp.core.domain.purchases.model.PricesModel;
import com.alretra.kmp.core.domain.purchases.model.ProductColumnsModel;
import com.alretra.kmp.core.domain.purchases.model.ProductGroupsModel;
import com.alretra.kmp.core.domain.purchases.model.ProductModel;
import com.alretra.kmp.core.domain.purchases.model.ProductTabsModel;
import com.alretra.kmp.core.domain.purchases.model.PurchaseTaxonomy;
import com.alretra.kmp.wallet.data.remote.model.CustomerUpgradeResponse;
import com.alretra.kmp.wallet.data.remote.model.HpcResponse;
import com.alretra.kmp.wallet.data.remote.model.LineItems;
import com.alretra.kmp.wallet.data.remote.model.NetworkAddBarCodeRequest;
import com.alretra.kmp.wallet.data.remote.model.NetworkAddBarCodeResponse;
import com.alretra.kmp.wallet.data.remote.model.NetworkPaymentMethodResponse;
import com.alretra.kmp.wallet.data.remote.model.NetworkPaymentResponse;
import com.alretra.kmp.wallet.data.remote.model.NetworkSeasonPass;
import com.alretra.kmp.wallet.data.remote.model.NetworkStoredCardRequest;
import com.alretra.kmp.wallet.data.remote.model.NetworkTicket;
import com.alretra.kmp.wallet.data.remote.model.NetworkTicketDeleteRequest;
import com.alretra.kmp.wallet.data.remote.model.PaymentData;

import kotlin.jvm.functions.Function0;

// Picks one of the lazily created values by index.
public final class PurchaseModelFactory implements Function0 {
    /**
     * Fixed at construction: 0 to 28 select the explicit cases below, and any other value,
     * negatives included, reaches the default branch.
     */
    public final int selector;

    public PurchaseModelFactory(int selector) {
        this.selector = selector;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases are grouped by owning class, and a new entry needs an index no other case uses;
        // because default catches everything past 28, adding a case there changes what that
        // selector value now returns.
        switch (this.selector) {
            case 0:
                return MobileComparisonGridModel.productColumnsSerializer();
            case 1:
                return MobileProductHighlightsModel.pricesSerializer();
            case 2:
                return MobileProductHighlightsModel.buttonsSerializer();
            case 3:
                return MobileProductHighlightsModel.productFeatureListSerializer();
            case 4:
                return PricesModel.textBelowSerializer();
            case 5:
                return ProductColumnsModel.benefitStatusesSerializer();
            case 6:
                return ProductGroupsModel.productsSerializer();
            case 7:
                return ProductModel.getFeaturesSerializer();
            case 8:
                return ProductModel.getFeaturedBenefitsSerializer();
            case 9:
                return ProductTabsModel.productGroupsSerializer();
            case 10:
                return PurchaseTaxonomy.productTabsSerializer$taxonomy_release();
            case 11:
                // Unlike its neighbours, this case calls into a composable-singletons class rather
                // than a model's serializer accessor, so callers cannot assume every index yields
                // a serializer.
                return ComposableSingletons$ForceUpdateScreenKt.doNothing();
            case 12:
                return CustomerUpgradeResponse.upgradesSerializer();
            case 13:
                // HpcResponse exposes two accessors, at 13 and 14, and only the index decides
                // which one a caller gets.
                return HpcResponse.stringListSerializer2();
            case 14:
                return HpcResponse.stringListSerializer();
            case 15:
                return LineItems.taxedPricePortionsSerializer();
            case 16:
                return LineItems.discountedPricePerQuantitySerializer();
            case 17:
                return LineItems.stateSerializer();
            case 18:
                return LineItems.perMethodTaxRateSerializer();
            case 19:
                return NetworkAddBarCodeRequest.barcodesSerializer();
            case 20:
                return NetworkAddBarCodeResponse.barcodesSerializer();
            case 21:
                return NetworkPaymentMethodResponse.FpWallet.dataSerializer();
            case 22:
                return NetworkPaymentResponse.ticketsSerializer();
            case 23:
                return NetworkSeasonPass.ticketListSerializer();
            case 24:
                // Indices 24 and 25 use the PaymentData nested in NetworkStoredCardRequest, while
                // 28 and the default use the separately imported top-level PaymentData; they share
                // accessor names but are different classes.
                return NetworkStoredCardRequest.PaymentData.attributesSerializer();
            case 25:
                return NetworkStoredCardRequest.PaymentData.paymentKeysSerializer();
            case 26:
                return NetworkTicket.attributesSerializer();
            case 27:
                return NetworkTicketDeleteRequest.barcodesSerializer();
            case 28:
                return PaymentData.paymentKeysSerializer();
            default:
                return PaymentData.attributesSerializer();
        }
    }
}
