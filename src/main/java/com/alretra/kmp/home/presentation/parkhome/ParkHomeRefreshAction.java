/*
 * A no-argument callback that starts the park home refresh coroutine on the IO dispatcher from the
 * view model's dispatcher provider, then returns Unit.
 */
package com.alretra.kmp.home.presentation.parkhome;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ParkHomeRefreshAction implements Function0 {
   public final ParkHomeViewModel viewModel;

   public ParkHomeRefreshAction(ParkHomeViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      ParkHomeViewModel model = this.viewModel;
      model.launchOn(model.getDispatcherProvider().io(), new ParkHomeViewModel$refreshData$2$1(model, null));
      return Unit.INSTANCE;
   }
}
