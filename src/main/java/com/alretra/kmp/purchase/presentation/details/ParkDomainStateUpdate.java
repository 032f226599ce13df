/*
 * A state reducer keyed on one ParkDomain that writes the park's name or id into one of five state
 * types: season passes, purchase details, purchase category, pass information or verify pass.
 * Variants 1 and 2 both target PurchaseDetailsState, one writing the id and the other the name.
 * Cases 0, 2 and 3 write the name and fall back to an empty string when the park or its name is
 * null. Cases 1, 4 and the default branch read parkId directly, so they need a non-null park.
 */
package com.alretra.kmp.purchase.presentation.details;

import com.alretra.kmp.core.domain.home.ParkDomain;
import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailsSeasonPassesState;
import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailsState;
import com.alretra.kmp.purchase.presentation.listing.PurchaseCategoryState;
import com.alretra.kmp.purchase.presentation.upgradePass.passInformation.model.PassInformationState;
import com.alretra.kmp.wallet.verify.model.VerifyPassState;

import kotlin.jvm.functions.Function1;

public final class ParkDomainStateUpdate implements Function1 {
   // Selects which state invoke updates.
   public final int variant;
   public final ParkDomain park;

   public ParkDomainStateUpdate(ParkDomain park, int variant) {
      this.variant = variant;
      this.park = park;
   }

   @Override
   public final Object invoke(Object o) {
      switch(this.variant) {
      case 0: {
         PurchaseDetailsSeasonPassesState state = (PurchaseDetailsSeasonPassesState)o;
         ParkDomain domain = this.park;
         String parkName;
         // Both a null park and a null name give "", so the state never receives a null name.
         if (domain == null || (parkName = domain.parkName) == null) {
            parkName = "";
         }
         // The trailing integer is the Kotlin copy$default mask: set bits keep the current field
         // value and clear bits apply the argument passed, so the placeholder nulls and falses are
         // not written.
         return PurchaseDetailsSeasonPassesState.copy$default(state, null, null, null, null, parkName, null, null, null, null, null, false, false, null, null, 65503);
      }
      case 1:
         // Dereferences park without a null check, so a null park throws NullPointerException
         // here.
         return PurchaseDetailsState.copy$default((PurchaseDetailsState)o, false, false, null, false, null, null, null, null, null, null, null, this.park.parkId, null, false, null, 2064383);
      case 2: {
         PurchaseDetailsState state = (PurchaseDetailsState)o;
         ParkDomain domain = this.park;
         String parkName;
         if (domain == null || (parkName = domain.parkName) == null) {
            parkName = "";
         }
         return PurchaseDetailsState.copy$default(state, false, false, null, false, null, null, null, null, null, null, null, null, parkName, false, null, 1966079);
      }
      case 3: {
         PurchaseCategoryState state = (PurchaseCategoryState)o;
         ParkDomain domain = this.park;
         String parkName;
         if (domain == null || (parkName = domain.parkName) == null) {
            parkName = "";
         }
         // Same empty-string fallback as case 0, applied to the purchase category listing state.
         return PurchaseCategoryState.copy$default(state, false, null, null, null, null, null, null, false, false, parkName, 1023);
      }
      case 4:
         // Writes parkId into the pass information state; the 0L arguments are masked out like the
         // other placeholders.
         return PassInformationState.copy$default((PassInformationState)o, false, false, null, null, null, null, null, null, null, null, null, null, null, null, this.park.parkId, 0L, 0L, 1835007);
      default:
         // Variant values 5 and above land here and write parkId into VerifyPassState; like case
         // 1, this branch needs a non-null park.
         return VerifyPassState.copy$default((VerifyPassState)o, false, null, null, null, null, null, null, null, false, null, false, false, null, null, false, null, this.park.parkId, 131071);
      }
   }
}
