package com.alretra.kmp.profile.presentation.more;

import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers;
import com.alretra.kmp.core.ui.presentation.core.model.SnackState;
import com.alretra.kmp.core.utils.StringResolver;
import com.alretra.kmp.profile.presentation.more.model.SettingsAndHelpViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Settings screen callbacks chosen by variant: variants 0 to 3 reduce the view state, and any
 * other value starts tracking.
 */
public final class SettingsAndHelpStateUpdate implements Function1 {
   // Selects which branch invoke runs.
   public final int variant;
   public final SettingsAndHelpViewModel viewModel;

   public SettingsAndHelpStateUpdate(SettingsAndHelpViewModel viewModel, int variant) {
      this.variant = variant;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object o) {
      switch(this.variant) {
      case 0:
         // The login flag is read from the session when the reducer runs, not when it was created.
         return SettingsAndHelpViewState.copy$default((SettingsAndHelpViewState)o, false, null, null, null, this.viewModel.sessionManagerDao.isLoggedIn(), false, null, 110);
      case 1: {
         SettingsAndHelpViewState state = (SettingsAndHelpViewState)o;
         SettingsAndHelpViewModel model = this.viewModel;
         // The sections are rebuilt from the pictures URL in the view model's current state, not
         // from the state passed in.
         return SettingsAndHelpViewState.copy$default(state, false, null, model.buildSettingsSections(model.stringResolver, model.state.getValue().picturesUrl), null, false, false, null, 122);
      }
      case 2: {
         SettingsAndHelpViewState state = (SettingsAndHelpViewState)o;
         SettingsAndHelpViewModel model = this.viewModel;
         StringResolver resolver = model.stringResolver;
         String title = resolver.resolve(StringAssetIdentifiers.HELP_UNAVAILABLE_TITLE);
         // Only the title is resolved. The message is fixed text, and the action dismisses the
         // snack.
         return SettingsAndHelpViewState.copy$default(state, false, null, null, new SnackState.AlertWithAction(title, "Help content is currently unavailable.", new DismissSnackStateAction(model)), false, false, null, 119);
      }
      case 3: {
         SettingsAndHelpViewState state = (SettingsAndHelpViewState)o;
         StringResolver resolver = this.viewModel.stringResolver;
         // Fills in the resolved guest name.
         return SettingsAndHelpViewState.copy$default(state, false, resolver.resolve(StringAssetIdentifiers.GENERAL_GUEST), null, null, false, false, null, 125);
      }
      default:
         ((Boolean)o).booleanValue();
         // Tracking starts whatever boolean is passed in.
         this.viewModel.radarManager.startTracking();
         return Unit.INSTANCE;
      }
   }
}
