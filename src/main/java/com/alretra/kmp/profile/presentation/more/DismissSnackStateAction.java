/*
 * A no-argument callback, attached as the action of the help alert snack, that calls the settings
 * view model's dismissSnackState with 0L.
 */
package com.alretra.kmp.profile.presentation.more;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissSnackStateAction implements Function0<Unit> {
   public final SettingsAndHelpViewModel viewModel;

   public DismissSnackStateAction(SettingsAndHelpViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final Unit invoke() {
      this.viewModel.dismissSnackState(0L);
      return Unit.INSTANCE;
   }
}
