/*
 * A Runnable that hands a stored RolloutsState to a stored subscriber when run, so the
 * notification can be passed wherever a Runnable is accepted.
 */
package app.remoteconfig.rollouts;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

/** Notifies a subscriber of the latest {@link RolloutsState}. */
public final class RolloutsStateNotifier implements Runnable {

  public final int id;
  public final RolloutsStateSubscriber subscriber;
  public final RolloutsState state;

  public RolloutsStateNotifier(RolloutsStateSubscriber rolloutsStateSubscriber, RolloutsState state, int id) {
    this.id = id;
    this.subscriber = rolloutsStateSubscriber;
    this.state = state;
  }

  @Override
  public final void run() {
    // Both branches make the same call, so the id does not change what run does; each run delivers
    // the same state again.
    switch (id) {
      case 0:
        subscriber.onRolloutsStateChanged(state);
        return;
      default:
        subscriber.onRolloutsStateChanged(state);
        return;
    }
  }
}
