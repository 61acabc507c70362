/*
 * Relays a transition's start or end to the listener's single-argument callback; the isReverse
 * argument is accepted but not passed on.
 */
package unnamed;

import androidx.transition.Transition;

/** Utility functions for {@link Transition}. */
public abstract class TransitionUtils {
  public static void notifyTransitionStart(
      Transition.TransitionListener listener, Transition transition, boolean isReverse) {
    listener.onTransitionStart(transition);
  }

  public static void notifyTransitionEnd(
      Transition.TransitionListener listener, Transition transition, boolean isReverse) {
    listener.onTransitionEnd(transition);
  }
}
