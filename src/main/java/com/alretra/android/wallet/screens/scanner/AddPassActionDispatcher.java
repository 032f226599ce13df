/*
 * Maps an integer branch, fixed at construction, to one view-model call each time this no-argument
 * Kotlin callback is invoked. Branches 0 through 13 each send one singleton AddPassOrTicketAction
 * through onAction. Any other value, including 14 to 16 and negatives, calls dismissSnackState(0L)
 * instead. Some branches send the same action, so two instances with different branch numbers can
 * behave identically.
 */
package com.alretra.android.wallet.screens.scanner;

import com.alretra.kmp.wallet.add.presentation.AddPassOrTicketViewModel;
import com.alretra.kmp.wallet.add.presentation.model.AddPassOrTicketAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Action callback for the add-pass screens.
 *
 * <p>Depending on the branch, sends a fixed {@link AddPassOrTicketAction} to the view model
 * or dismisses its snack state.</p>
 */
public final class AddPassActionDispatcher implements Function0 {

   /**
    * Chooses the call made in invoke. It is never changed after construction, so a given instance
    * sends the same action on every call.
    */
   public final int branch;

   public final AddPassOrTicketViewModel viewModel;

   /**
    * The int parameter is stored as branch without a range check, so a value outside 0 to 13 lands
    * on the snack-dismiss path.
    */
   public AddPassActionDispatcher(AddPassOrTicketViewModel addPassOrTicketViewModel, int getId) {
      this.branch = getId;
      this.viewModel = addPassOrTicketViewModel;
   }

   @Override
   public final Object invoke() {
      // Cases 0 and 7 both send OnHowToFindDismiss, and cases 5 and 10 both send OnPassIdLookUp.
      switch (this.branch) {
         case 0:
            this.viewModel.onAction(AddPassOrTicketAction.OnHowToFindDismiss.instance);
            return Unit.INSTANCE;
         case 1:
            this.viewModel.onAction(AddPassOrTicketAction.OnPassIdLookUpErrorPopUpDismiss.instance);
            return Unit.INSTANCE;
         case 2:
            this.viewModel.onAction(AddPassOrTicketAction.OnTicketSelectDismiss.instance);
            return Unit.INSTANCE;
         case 3:
            this.viewModel.onAction(AddPassOrTicketAction.OnLastNameVerificationDialogDismiss.instance);
            return Unit.INSTANCE;
         case 4:
            this.viewModel.onAction(AddPassOrTicketAction.OnEnterPassOrTicketNumber.instance);
            return Unit.INSTANCE;
         case 5:
            this.viewModel.onAction(AddPassOrTicketAction.OnPassIdLookUp.instance);
            return Unit.INSTANCE;
         case 6:
            this.viewModel.onAction(AddPassOrTicketAction.OnEnterPassOrTicketNumberDismiss.instance);
            return Unit.INSTANCE;
         case 7:
            this.viewModel.onAction(AddPassOrTicketAction.OnHowToFindDismiss.instance);
            return Unit.INSTANCE;
         case 8:
            // Branch 8 is the only branch that sends OnSubmitAddPass.
            this.viewModel.onAction(AddPassOrTicketAction.OnSubmitAddPass.instance);
            return Unit.INSTANCE;
         case 9:
            this.viewModel.onAction(AddPassOrTicketAction.OnPassLookUpFailCaseTryAgain.instance);
            return Unit.INSTANCE;
         case 10:
            this.viewModel.onAction(AddPassOrTicketAction.OnPassIdLookUp.instance);
            return Unit.INSTANCE;
         case 11:
            this.viewModel.onAction(AddPassOrTicketAction.OnHowToFind.instance);
            return Unit.INSTANCE;
         case 12:
            this.viewModel.onAction(AddPassOrTicketAction.OnSubmitLastNameVerification.INSTANCE);
            return Unit.INSTANCE;
         case 13:
            this.viewModel.onAction(AddPassOrTicketAction.OnPassIdLookUpDismiss.instance);
            return Unit.INSTANCE;
         case 14:
            {
               // Cases 14, 15 and 16 and the default run the same steps: read
               // AddPassOrTicketViewModel.placeholder into a local, then dismiss the snack state.
               // A branch outside 0 to 13 therefore has the same effect as 14.
               int placeholder = AddPassOrTicketViewModel.placeholder;
               // The view model receives 0L here and in the other three snack-dismiss cases, and
               // nothing else from this instance is passed to it.
               this.viewModel.dismissSnackState(0L);
               return Unit.INSTANCE;
            }
         case 15:
            {
               int placeholder = AddPassOrTicketViewModel.placeholder;
               this.viewModel.dismissSnackState(0L);
               return Unit.INSTANCE;
            }
         case 16:
            {
               int placeholder = AddPassOrTicketViewModel.placeholder;
               this.viewModel.dismissSnackState(0L);
               return Unit.INSTANCE;
            }
         default:
            {
               int placeholder = AddPassOrTicketViewModel.placeholder;
               this.viewModel.dismissSnackState(0L);
               return Unit.INSTANCE;
            }
      }
   }
}
