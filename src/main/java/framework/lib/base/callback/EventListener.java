/*
 * EventCenter.post calls only onEvent(data); the keyed defaults do nothing unless a listener
 * overrides them and other code calls them.
 */
package framework.lib.base.callback;

/**
 * Receives the data posted under a key; the keyed forms are optional.
 */
public interface EventListener<T> {
    void onEvent(T data);

    default void onEvent(String key, T data) {
    }

    default void onKeyEvent(String key, T data) {
    }

    default void onKeyedEvent(String key, T data) {
    }

    default void onTypedEvent(String key, T data) {
    }
}
