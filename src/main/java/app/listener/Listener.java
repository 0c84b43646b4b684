/*
 * Callback with one required event method; onEventDefault does nothing unless it is overridden.
 */
package app.listener;

public interface Listener {
    void onEvent();

    default void onEventDefault() {}
}
