/*
 * Interface with one no-argument method, onCallback, returning nothing.
 */
package framework.lib.base.callback;

public interface ActivityCallback {
    void onCallback();
}
