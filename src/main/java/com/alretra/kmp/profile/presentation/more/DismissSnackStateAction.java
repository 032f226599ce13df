package com.alretra.kmp.profile.presentation.more;

import com.alretra.kmp.core.ui.presentation.core.SalientViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback behind the help alert's action; it clears the snack state.
 */
public final class DismissSnackStateAction implements Function0 {
   public final SettingsAndHelpViewModel viewModel;

   public DismissSnackStateAction(SettingsAndHelpViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      SettingsAndHelpViewModel model = this.viewModel;
      // Hands the dismissal to a coroutine on the view model and returns at once; the snack clears
      // when that coroutine runs.
      SalientViewModel.launchDefault(model, new SettingsAndHelpViewModel$dismissSnackState$1(0L, model, null));
      return Unit.INSTANCE;
   }
}
