/*
 * Two callbacks that share one set of captured values (latitude, longitude, timestamp, image) for
 * saving a parking spot. The ParkingLocalDataSource constructor sets variant 0, whose branch
 * inserts the location through insertParkingLocation while running as a SQLDelight transaction
 * body. The ParkingSearchViewModel constructor sets variant 1, whose branch turns a ParkingUIState
 * into one that shows the saved spot and a label built from a string asset and the formatted time.
 * The constructor chosen fixes the branch, and invoke casts both owner and its argument to match,
 * so a mismatched argument throws ClassCastException.
 */
package com.alretra.kmp.parking.data.local;

import app.cash.sqldelight.TransactionWithoutReturn;

import com.alretra.kmp.core.db.ParkingQueries;
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers;
import com.alretra.kmp.core.utils.DateTimeUtils;
import com.alretra.kmp.core.utils.StringResolver;
import com.alretra.kmp.parking.presentation.parking.ParkingSearchViewModel;
import com.alretra.kmp.parking.presentation.parking.model.ParkingUIState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ParkingLocalLambda implements Function1 {
   // 0 stores the parking location, 1 updates the parking search state.
   public final int variant;
   /**
    * Typed Object because it holds a ParkingLocalDataSource for variant 0 and a
    * ParkingSearchViewModel for variant 1.
    */
   public final Object owner;
   public final double latitude;
   public final double longitude;
   public final long timestamp;
   public final String image;

   public ParkingLocalLambda(ParkingLocalDataSource owner, double latitude, double longitude, long timestamp, String image) {
      this.variant = 0;
      this.owner = owner;
      this.latitude = latitude;
      this.longitude = longitude;
      this.timestamp = timestamp;
      this.image = image;
   }

   @Override
   public final Object invoke(Object o) {
      switch(this.variant) {
      case 0: {
         ParkingLocalDataSource dataSource = (ParkingLocalDataSource)this.owner;
         // The transaction is only cast and never used; the insert runs inside it because this
         // lambda is the transaction body.
         TransactionWithoutReturn transaction = (TransactionWithoutReturn)o;
         ParkingQueries queries = dataSource.getQueries();
         Double lat = this.latitude;
         Double lon = this.longitude;
         Long time = this.timestamp;
         queries.insertParkingLocation(lat, lon, time, this.image);
         return Unit.INSTANCE;
      }
      default: {
         ParkingSearchViewModel viewModel = (ParkingSearchViewModel)this.owner;
         ParkingUIState state = (ParkingUIState)o;
         StringResolver resolver = viewModel.getStringResolver();
         String label = resolver.resolve(StringAssetIdentifiers.DIGITAL_PROFILE_SAVED);
         // Joins the resolved label and the formatted timestamp with one space; a label "L" and a
         // formatted time "T" give "L T".
         String savedText = label + " " + DateTimeUtils.INSTANCE.formatMonthDayTime(this.timestamp);
         // Writes the captured coordinates, the label text and the image, forces the seventh and
         // fourteenth copy arguments to true and the eighth, twenty-first and twenty-second to
         // false, and keeps every other field.
         return state.copy(state.getError(), state.getShouldRequestLocationPermission(), state.getShouldRequestLocationSetting(), state.getLocationPermissionGranted(), state.getAddPhotoClickPressed(), state.isParkingLocationSaved(), true, false, state.isSaveButtonEnabled(), this.latitude, this.longitude, savedText, this.image, true, state.getFindMyParkingText(), state.getCurrentUserLatitude(), state.getCurrentUserLongitude(), state.getCarLocationText(), state.getDeleteImageText(), state.getContentDescriptionText(), false, false, state.getSaveButtonText(), state.getParkingDescriptionText(), state.getParkingLocationHeadingText(), state.getRetakePhotoText(), state.getAddPhotoText());
      }
      }
   }

   /**
    * Takes the timestamp before the coordinates, unlike the first constructor; the distinct owner
    * types are what let Java pick between the two overloads.
    */
   public ParkingLocalLambda(ParkingSearchViewModel owner, long timestamp, double latitude, double longitude, String image) {
      this.variant = 1;
      this.owner = owner;
      this.timestamp = timestamp;
      this.latitude = latitude;
      this.longitude = longitude;
      this.image = image;
   }
}
