// Stand-in for DivKit's slider change listener.
package app.common;

public interface SliderListener {
    default void onValueChanged(float value) {}

    void onSecondaryValueChanged(Float value);
}
