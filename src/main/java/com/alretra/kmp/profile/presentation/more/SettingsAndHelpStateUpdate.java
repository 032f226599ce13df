/*
 * State reducers and one side-effect callback for the settings and help screen, selected by
 * variant. Cases 0 to 3 return a copy of the incoming SettingsAndHelpViewState, whose first copy
 * argument is the loading flag. Case 0 clears loading and refreshes the logged-in flag from the
 * session DAO. Case 1 clears loading and rebuilds the section list. Case 2 attaches a
 * help-unavailable alert. Case 3 sets the guest username. Any other variant starts radar tracking.
 */
package com.alretra.kmp.profile.presentation.more;

import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers;
import com.alretra.kmp.core.ui.presentation.core.model.SnackState;
import com.alretra.kmp.core.utils.StringResolver;
import com.alretra.kmp.profile.presentation.more.model.SettingsAndHelpViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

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
      case 0: {
         SettingsAndHelpViewState state = (SettingsAndHelpViewState)o;
         return state.copy(false, state.getUsername(), state.getSettingSectionList(), state.getErrorMessage(), this.viewModel.getSessionManagerDao().isUserLoggedIn(), state.getShowSignOutPopUp(), state.getPicturesUrl());
      }
      case 1: {
         SettingsAndHelpViewState state = (SettingsAndHelpViewState)o;
         SettingsAndHelpViewModel model = this.viewModel;
         // picturesUrl is read from the view model's current state value rather than from the
         // state passed in, so the sections are built from what that state holds when invoke runs.
         return state.copy(false, state.getUsername(), model.buildSettingsSections(model.getStringResolver(), model.getState().getValue().getPicturesUrl()), state.getErrorMessage(), state.isUserLoggedIn(), state.getShowSignOutPopUp(), state.getPicturesUrl());
      }
      case 2: {
         SettingsAndHelpViewState state = (SettingsAndHelpViewState)o;
         SettingsAndHelpViewModel model = this.viewModel;
         StringResolver resolver = model.getStringResolver();
         String title = resolver.resolve(StringAssetIdentifiers.HELP_UNAVAILABLE_TITLE);
         // The alert fills the error-message slot with a resolved title, a fixed English message
         // and a DismissSnackStateAction, so pressing its action calls dismissSnackState on the
         // same view model.
         return state.copy(state.isLoading(), state.getUsername(), state.getSettingSectionList(), new SnackState.AlertWithAction(title, "Help content is currently unavailable.", new DismissSnackStateAction(model)), state.isUserLoggedIn(), state.getShowSignOutPopUp(), state.getPicturesUrl());
      }
      case 3: {
         SettingsAndHelpViewState state = (SettingsAndHelpViewState)o;
         StringResolver resolver = this.viewModel.getStringResolver();
         // Replaces the username with the resolved guest string and leaves the logged-in flag as
         // it is.
         return state.copy(state.isLoading(), resolver.resolve(StringAssetIdentifiers.GENERAL_GUEST), state.getSettingSectionList(), state.getErrorMessage(), state.isUserLoggedIn(), state.getShowSignOutPopUp(), state.getPicturesUrl());
      }
      default:
         ((Boolean)o).booleanValue();
         this.viewModel.getRadarManager().startTracking();
         return Unit.INSTANCE;
      }
   }
}
