/*
 * Moves, scales and rotates the view it is attached to by changing its translation, scale and
 * rotation properties, not its layout. It keeps the last raw position of the dragging finger and
 * the last distance and angle between pointers 0 and 1, and each move applies only the change
 * since the previous event. Other pointers are never read. Every event is consumed, so the view
 * keeps getting the rest of the gesture.
 */
package calnozo.stylish.photo.men.editor.menphotosuiteditormontage.collageviews;

import android.view.MotionEvent;
import android.view.View;

// Moves the view with one finger; scales and rotates it with two.
public class MultiTouchListener implements View.OnTouchListener {

    /**
     * State of the previous event: lastX/lastY are valid from ACTION_DOWN, lastDistance/lastAngle
     * from ACTION_POINTER_DOWN.
     */
    float lastX, lastY, lastDistance, lastAngle;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // the finger that stays goes on dragging from where it is
                int stay = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getRawX(stay);
                lastY = event.getRawY(stay);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastDistance = distance(event);
                lastAngle = angle(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float distance = distance(event), angle = angle(event);
                    // Two pointers at one spot give distance 0, and dividing by it would make the
                    // scale infinite. Example: distance going from 100 to 200 multiplies both
                    // scales by 2.
                    if (lastDistance > 0) {
                        view.setScaleX(view.getScaleX() * distance / lastDistance);
                        view.setScaleY(view.getScaleY() * distance / lastDistance);
                    }
                    // atan2 lies between -180 and 180 degrees, so crossing that boundary adds a
                    // step of about 360, which draws the same.
                    view.setRotation(view.getRotation() + angle - lastAngle);
                    lastDistance = distance;
                    lastAngle = angle;
                } else {
                    // Example: down at (100,100), then moves to (130,90) and (150,95) give
                    // translation 30,-10 and then 50,-5.
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            default:
                break;
        }
        return true;
    }

    // screen coordinates, so that the view's own scale and rotation do not feed back
    private float distance(MotionEvent event) {
        // Called only with at least two pointers: on ACTION_POINTER_DOWN, or on a move that
        // checked the count.
        return (float) Math.hypot(event.getRawX(1) - event.getRawX(0), event.getRawY(1) - event.getRawY(0));
    }

    private float angle(MotionEvent event) {
        // Screen y grows downward, so positive angles turn clockwise; pointer 1 straight below
        // pointer 0, as (100,100) to (100,300), gives 90.
        return (float) Math.toDegrees(Math.atan2(event.getRawY(1) - event.getRawY(0), event.getRawX(1) - event.getRawX(0)));
    }
}
