/*
 * Callbacks for the notification preferences screen. Variant 0 takes a coroutine block and
 * launches it on the main dispatcher, returning whatever launchOn returns. Any other variant maps
 * a PermissionState to a boolean and hands it to updatePermissionState.
 */
package com.alretra.kmp.profile.presentation.more;

import com.alretra.kmp.core.ui.presentation.core.SalientViewModel;

import dev.icerock.moko.permissions.PermissionState;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NotificationPermissionHandler implements Function1 {
   // Selects which branch invoke runs.
   public final int variant;
   public final NotificationPreferencesViewmodel viewModel;

   public NotificationPermissionHandler(NotificationPreferencesViewmodel viewModel, int variant) {
      this.variant = variant;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object o) {
      switch(this.variant) {
      case 0: {
         Function2 block = (Function2)o;
         // Assigning to SalientViewModel is what gives access to launchOn and
         // getDispatcherProvider.
         SalientViewModel model = this.viewModel;
         return model.launchOn(model.getDispatcherProvider().getMain(), block);
      }
      default:
         PermissionState state = (PermissionState)o;
         boolean granted;
         // Only Granted counts as granted; Denied, DeniedAlways, NotDetermined and NotGranted all
         // map to false.
         switch(state) {
         case Denied:
         case DeniedAlways:
         case NotDetermined:
         case NotGranted:
            granted = false;
            break;
         case Granted:
            granted = true;
            break;
         default:
            // Reached only for a PermissionState constant not listed above.
            throw new NoWhenBranchMatchedException();
         }

         this.viewModel.updatePermissionState(granted);
         return Unit.INSTANCE;
      }
   }
}
