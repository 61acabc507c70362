/*
 * Lets a gesture detector see every touch on the view it is attached to.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Hands every touch on the video to the gesture detector.
 */
public final class GestureTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;

    public GestureTouchListener(GestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The detector's result is returned, so touches it does not consume pass on to the view.
        return detector.onTouchEvent(event);
    }
}
