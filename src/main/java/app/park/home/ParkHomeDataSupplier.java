/*
 * Acts as a no-argument callback whose result depends on the id fixed at construction: ids 0 to 4
 * each call one DTO type's create method, and any other id returns a value from the Airship
 * singleton. Nothing is cached, so each invoke call repeats the chosen call.
 */
package app.park.home;

import com.alretra.kmp.home.data.remote.model.ParkModeDTO;
import com.alretra.kmp.home.data.remote.model.PoiConfigDTO;
import com.alretra.kmp.home.data.remote.model.ProductMarketingDTO;
import com.alretra.kmp.home.data.remote.model.WalletCategoryDTO;
import com.alretra.kmp.home.data.remote.model.WalletConfigDTO;
import com.urbanairship.Airship;
import com.urbanairship.wallet.PassRequest;

import kotlin.jvm.functions.Function0;

/** Produces one of several values, chosen by id. */
public final class ParkHomeDataSupplier implements Function0 {
  /**
   * Final, so one instance always picks the same branch.
   */
  public final int id;

  public ParkHomeDataSupplier(int id) {
    this.id = id;
  }

  @Override
  public final Object invoke() {
    switch (id) {
      case 0:
        return ParkModeDTO.create();
      case 1:
        return PoiConfigDTO.create();
      case 2:
        return ProductMarketingDTO.create();
      case 3:
        return WalletCategoryDTO.create();
      case 4:
        return WalletConfigDTO.create();
      default:
        {
          int passBuilderValue = PassRequest.Builder.a;
          Airship.a.getClass();
          return Airship.o().f();
        }
    }
  }
}
