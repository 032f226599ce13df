/*
 * Produces a value on demand from a Kotlin no-argument function, where the int passed to the
 * constructor fixes which value each call returns. Most branches hand back lazily created
 * serializers for search, notification and event model classes. Other branches build a main-thread
 * Handler, return fixed error message strings, or throw UnknownKoinContext. Every throwable raised
 * inside invoke passes through the catch and is rethrown unchanged via sneakyThrow, so callers see
 * the same exception type the branch threw.
 */
package app.factory2;

import android.os.Handler;
import android.os.Looper;

import androidx.compose.runtime.ProvidableCompositionLocal;

import com.google.accompanist.drawablepainter.DrawablePainterKt;
import com.alretra.kmp.algolia.data.model.MultiIndexQuery;
import com.alretra.kmp.algolia.presentation.algolia.model.AlgoliaUiModel;
import com.alretra.kmp.algolia.presentation.algolia.model.Description;
import com.alretra.kmp.algolia.presentation.algolia.model.HighlightResult;
import com.alretra.kmp.algolia.presentation.algolia.model.Hit;
import com.alretra.kmp.algolia.presentation.algolia.model.Result;
import com.alretra.kmp.algolia.presentation.algolia.model.Title;
import com.alretra.kmp.core.ui.model.NotificationAction;
import com.alretra.kmp.events.data.model.DynamicLinksResponse;
import com.alretra.kmp.events.data.model.EventResponse;
import com.alretra.kmp.events.data.model.ShowTime;
import com.alretra.kmp.events.data.model.ShowTimesSchedule;
import com.alretra.kmp.events.presentation.eventlist.model.EventUiModel;
import com.alretra.kmp.events.presentation.eventlist.model.MediaUiModel;
import com.alretra.kmp.events.presentation.eventlist.model.ShowTimeUiModel;
import com.alretra.kmp.events.presentation.eventlist.model.ShowTimesScheduleUiModel;
import com.urbanairship.iam.content.InAppMessageDisplayContent;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import org.koin.compose.KoinApplicationKt;
import org.koin.compose.error.UnknownKoinContext;
import org.koin.core.Koin;

public final class ModelInstanceSupplier implements Function0 {

  /**
   * Fixed at construction, this selects the invoke branch; 29 and above, or any negative value,
   * goes to the default serializer.
   */
  public final int selector;

  public ModelInstanceSupplier(int selector) {
    this.selector = selector;
  }

  @Override
  public final Object invoke() {
    try {
      switch (this.selector) {
        case 0:
          return MultiIndexQuery.lazySerializer();
        case 1:
          return NotificationAction.lazySerializer();
        case 2:
          {
            // The static field is read before the Handler is made. The new Handler is bound to the
            // main Looper, so any work posted to it runs on the main thread, and each call returns
            // a fresh Handler.
            Lazy drawableLazy = DrawablePainterKt.a;
            return new Handler(Looper.getMainLooper());
          }
        case 3:
          return AlgoliaUiModel.lazySerializer();
        case 4:
          return Description.lazySerializer();
        case 5:
          return HighlightResult.firstLazySerializer();
        case 6:
          return HighlightResult.secondLazySerializer();
        case 7:
          return Hit.secondLazySerializer();
        case 8:
          return Hit.firstLazySerializer();
        case 9:
          return Hit.thirdLazySerializer();
        case 10:
          return Hit.fourthLazySerializer();
        case 11:
          return Hit.fifthLazySerializer();
        case 12:
          return Result.lazySerializer();
        case 13:
          return Title.lazySerializer();
        case 14:
          return DynamicLinksResponse.lazySerializer();
        case 15:
          return EventResponse.firstLazySerializer();
        case 16:
          return EventResponse.secondLazySerializer();
        case 17:
          return ShowTime.lazySerializer();
        case 18:
          return ShowTimesSchedule.lazySerializer();
        case 19:
          {
            ProvidableCompositionLocal<Koin> koinLocal = KoinApplicationKt.a;
            // Selectors 19 and 20 never return a value; each call throws, and the catch below
            // passes the exception straight on.
            throw new UnknownKoinContext();
          }
        case 20:
          {
            ProvidableCompositionLocal<Koin> koinLocal = KoinApplicationKt.a;
            throw new UnknownKoinContext();
          }
        case 21:
          {
            InAppMessageDisplayContent.CREATOR creator = InAppMessageDisplayContent.CREATOR_2;
            // Returns a fixed message text instead of a serializer; selector 22 does the same with
            // a different message.
            return "Failed to write in-app message display content to parcel!";
          }
        case 22:
          return "Failed to restore message display content";
        case 23:
          return EventUiModel.secondLazySerializer();
        case 24:
          return EventUiModel.firstLazySerializer();
        case 25:
          return EventUiModel.thirdLazySerializer();
        case 26:
          return EventUiModel.fourthLazySerializer();
        case 27:
          return MediaUiModel.lazySerializer();
        case 28:
          return ShowTimeUiModel.lazySerializer();
        default:
          return ShowTimesScheduleUiModel.lazySerializer();
      }
    } catch (Throwable thrown) {
      // Written as a throw so Java treats this path as ending; sneakyThrow always throws first, so
      // its RuntimeException return value is never produced.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable unchanged, without declaring or wrapping it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased at runtime, so checked exceptions can leave invoke
    // even though Function0.invoke declares none.
    throw (T) thrown;
  }
}
