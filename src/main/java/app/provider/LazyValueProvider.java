/*
 * Maps a fixed integer id to one zero-argument Kotlin function, so one class can stand for 29
 * numbered cases plus a fallback. invoke switches on id on every call and stores nothing, so
 * repeated calls run the chosen static call or Koin lookup again. Most cases return a serializer
 * from a wallet model class. The rest return Unit, two fixed message strings, a boxed zero, two
 * icons, or, for any id outside 0 to 28, a SessionManagerDao taken from Koin.
 */
package app.provider;

import aws.smithy.kotlin.runtime.awsprotocol.ClockSkewInterceptor;

import com.alretra.android.navigation.graphs.MoreGraphKt;
import com.alretra.android.navigation.graphs.ParkHomeGraphKt;
import com.alretra.android.profile.components.ComposableSingletons$CreateNewPasswordContentKt;
import com.alretra.kmp.core.data.local.SessionManagerDao;
import com.alretra.kmp.core.domain.wallet.model.CustomerUpgradeModel;
import com.alretra.kmp.core.domain.wallet.model.NetworkWebViewResponse;
import com.alretra.kmp.core.domain.wallet.model.PaymentsModel;
import com.alretra.kmp.core.domain.wallet.model.UpgradesModel;
import com.alretra.kmp.core.environment.EnvironmentUtils;
import com.alretra.kmp.wallet.data.remote.model.SFCart;
import com.alretra.kmp.wallet.data.remote.model.SFTaxRate;
import com.alretra.kmp.wallet.data.remote.model.TaxedPrice;
import com.alretra.kmp.wallet.data.remote.model.Upgrades;
import com.alretra.kmp.wallet.data.remote.model.Variant;
import com.alretra.kmp.wallet.data.remote.model.airship.NetworkHeaderTemplate;

import io.attractions.renvelor.model.opengl.colortransformation.LightsMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;
import org.mobilenativefoundation.store.cache5.LocalCache;

public final class LazyValueProvider implements Function0 {
    /**
     * Set once in the constructor and never changed, and it alone decides what invoke returns.
     * Renumbering a case therefore changes the behaviour of every instance built with that number.
     */
    public final int id;

    public LazyValueProvider(int i) {
        this.id = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases 0 to 13 and 19 to 25 each return the value of one static serializer call
        // unchanged. The declared return type is Object, so callers must cast to the type they
        // expect, and a wrong id gives a ClassCastException at the caller.
        switch (this.id) {
            case 0:
                return SFCart.lineItemsSerializer();
            case 1:
                return SFCart.shippingSerializer();
            case 2:
                return SFCart.customLineItemsSerializer();
            case 3:
                return SFCart.discountCodesSerializer();
            case 4:
                return SFCart.directDiscountsSerializer();
            case 5:
                return SFCart.refusedGiftsSerializer();
            case 6:
                return SFCart.itemShippingAddressesSerializer();
            case 7:
                return SFTaxRate.stringListSerializer();
            case 8:
                return TaxedPrice.taxPortionsSerializer();
            case 9:
                return Upgrades.stringListSerializer();
            case 10:
                return Variant.pricesSerializer();
            case 11:
                return Variant.imagesSerializer();
            case 12:
                return Variant.attributesSerializer();
            case 13:
                return Variant.assetsSerializer();
            case 14:
                LightsMode.ColorTransformationPhaseRange.CREATOR creator = LightsMode.ColorTransformationPhaseRange.CREATOR;
                // Returns Unit.INSTANCE, the value a Kotlin function with no result yields, so a
                // caller using id 14 gets no data back.
                return Unit.INSTANCE;
            case 15: {
                ClockSkewInterceptor.Companion companion = ClockSkewInterceptor.Companion;
                // Ids 15 and 16 return constant literals with no formatting, so each call yields
                // the same interned String.
                return "Error while parsing \"Date\" header from service response";
            }
            case 16: {
                ClockSkewInterceptor.Companion companion = ClockSkewInterceptor.Companion;
                return "service did not return \"Date\" header, skipping skew calculation";
            }
            case 17:
                return MoreGraphKt.refreshMessageCenter();
            case 18:
                return ParkHomeGraphKt.openMessageCenter();
            case 19:
                return CustomerUpgradeModel.upgradesSerializer();
            case 20:
                return NetworkWebViewResponse.Data.attributesSerializer();
            case 21:
                return NetworkWebViewResponse.Data.paymentKeysSerializer();
            case 22:
                return NetworkWebViewResponse.Data.errorsSerializer();
            case 23:
                return PaymentsModel.createTicketsSerializer();
            case 24:
                return UpgradesModel.stringListSerializer();
            case 25:
                return NetworkHeaderTemplate.createTemplateHeadersSerializer();
            case 26: {
                LocalCache.Companion companion = LocalCache.Companion;
                // The long 0 is boxed as a java.lang.Long because invoke returns Object. A caller
                // that casts the result to Integer would throw ClassCastException.
                return 0L;
            }
            case 27:
                return ComposableSingletons$CreateNewPasswordContentKt.getVisibleIcon();
            case 28:
                return ComposableSingletons$CreateNewPasswordContentKt.getHiddenIcon();
            // Reached for id 29 and above and for any negative id, since no case covers them; e.g.
            // new LazyValueProvider(-1).invoke() takes this branch.
            default:
                EnvironmentUtils environmentUtils = EnvironmentUtils.INSTANCE;
                Scope scope;
                // Use the component's own scope if it has one, otherwise the global Koin scope
                if ((Object) environmentUtils instanceof KoinScopeComponent) {
                    scope = ((KoinScopeComponent) (Object) environmentUtils).getScope();
                } else {
                    scope = KoinComponent.DefaultImpls.a().a.d;
                }
                // The call passes the KClass of SessionManagerDao and two nulls, and the result is
                // cast to SessionManagerDao. If the scope yields an object of another type, the
                // ClassCastException is thrown here rather than at the caller.
                return (SessionManagerDao) scope.b(Reflection.getOrCreateKotlinClass(SessionManagerDao.class), null, null);
        }
    }
}
