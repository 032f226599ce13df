package com.alretra.kmp.home.presentation.parkhome;

import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent;
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeState;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * State reducer that returns a copy of the park home state whose content list has this status
 * component swapped in.
 */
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
         List<ParkHomeContent> items = state.contentItems;
         // The new content list is built from the items of the state passed in, not from a stored
         // snapshot, so it reflects the latest content.
         return ParkHomeState.copy$default(state, null, ParkHomeViewModel.replaceParkStatusComponent(this.viewModel, items, this.statusComponent), false, false, false, null, false, false, false, false, null, null, null, false, null, null, 524285);
      }
      default: {
         List<ParkHomeContent> items = state.contentItems;
         return ParkHomeState.copy$default(state, null, ParkHomeViewModel.replaceParkStatusComponent(this.viewModel, items, this.statusComponent), false, false, false, null, false, false, false, false, null, null, null, false, null, null, 524285);
      }
      }
   }
}
