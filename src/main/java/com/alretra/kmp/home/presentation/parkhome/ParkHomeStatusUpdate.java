/*
 * Reduces a ParkHomeState by swapping the captured park status component into its content list
 * through the view model's replaceParkStatusComponent, and carrying every other field over
 * unchanged. The view model and component are fixed at construction, so one instance always
 * applies the same component. The input must be a ParkHomeState, or the cast in invoke throws.
 */
package com.alretra.kmp.home.presentation.parkhome;

import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent;
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeState;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ParkHomeStatusUpdate implements Function1 {
   // Selects which branch invoke runs.
   public final int variant;
   public final ParkHomeViewModel viewModel;
   public final ParkHomeContent.ParkStatusComponent statusComponent;

   public ParkHomeStatusUpdate(ParkHomeViewModel viewModel, ParkHomeContent.ParkStatusComponent statusComponent, int variant) {
      this.variant = variant;
      this.viewModel = viewModel;
      this.statusComponent = statusComponent;
   }

   @Override
   public final Object invoke(Object o) {
      int variant = this.variant;
      ParkHomeState state = (ParkHomeState)o;
      switch(variant) {
      case 0: {
         List<ParkHomeContent> items = state.getContentItems();
         // The content list is the second copy argument; the other eighteen arguments are read
         // back from the same state in copy's parameter order, so reordering them would silently
         // swap fields of equal type.
         return state.copy(state.getSelectedPark(), this.viewModel.replaceParkStatusComponent(items, this.statusComponent), state.isLoading(), state.isParkSelected(), state.isUserSignedIn(), state.getShouldRequestLocationPermission(), state.getShouldRequestLocationSetting(), state.getSnackState(), state.isActuallyInsidePark(), state.isLocationPermissionDenied(), state.isSUFLAvailable(), state.isOneShotAvailable(), state.isMFOAvailable(), state.getOneShotUrl(), state.getUserHomeParkId(), state.getUserName(), state.isFastLaneConfigEnabled(), state.getFastLaneAndSUFLButtonTitle(), state.getFastLaneConfigURL());
      }
      default: {
         List<ParkHomeContent> items = state.getContentItems();
         // This branch builds exactly the same copy as case 0, so every variant value currently
         // yields the same state.
         return state.copy(state.getSelectedPark(), this.viewModel.replaceParkStatusComponent(items, this.statusComponent), state.isLoading(), state.isParkSelected(), state.isUserSignedIn(), state.getShouldRequestLocationPermission(), state.getShouldRequestLocationSetting(), state.getSnackState(), state.isActuallyInsidePark(), state.isLocationPermissionDenied(), state.isSUFLAvailable(), state.isOneShotAvailable(), state.isMFOAvailable(), state.getOneShotUrl(), state.getUserHomeParkId(), state.getUserName(), state.isFastLaneConfigEnabled(), state.getFastLaneAndSUFLButtonTitle(), state.getFastLaneConfigURL());
      }
      }
   }
}
