// Stand-in for DivKit's slider view state: the thumb values, their animators and the listeners.
package app.common;

import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

public class SliderView {
    public ValueAnimator valueAnimator;
    public ValueAnimator secondaryValueAnimator;
    public float thumbValue;
    public Float thumbSecondaryValue;
    public final List<SliderListener> listeners = new ArrayList<>();

    public void dispatchValueChange(float from, float to) {
        if (from != to) for (SliderListener listener : listeners) listener.onValueChanged(to);
    }
}
