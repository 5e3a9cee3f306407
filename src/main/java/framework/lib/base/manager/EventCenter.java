/*
 * Keeps two registries under the singleton's lock: String-keyed EventListener lists for post, and
 * SocketInitializable parts that receive the room's SocketClient. Both are copied under the lock
 * and called outside it, so a callback may register or unregister without a
 * ConcurrentModificationException, and the change applies from the next delivery. getListeners,
 * getListenersSince and unregister(Map) let a caller remove exactly the listeners it added. clear
 * resets both registries and the remembered socket.
 */
package framework.lib.base.manager;

import android.os.Handler;
import android.os.Looper;

import com.wengying666.imsocket.SocketClient;

import framework.lib.base.callback.EventListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The in-app event bus: listeners under String keys, delivered synchronously and in registration
 * order on the main thread; posts from other threads are handed to the main looper.
 */
public class EventCenter {
    private static final EventCenter instance = new EventCenter();

    /**
     * Key to listeners in registration order; a key whose list was emptied by unregister stays in
     * the map with an empty list.
     */
    private final Map<String, List<EventListener>> listeners = new LinkedHashMap<>();
    /**
     * Parts waiting for the socket, in registration order; a part added twice is called twice.
     */
    private final List<SocketInitializable> socketInitializables = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The socket last passed to initSocket, kept so later registrations get it at once; null
     * before the first initSocket and after forgetSocket.
     */
    private String socketKey;
    private SocketClient socketClient;

    public static EventCenter getInstance() {
        return instance;
    }

    public synchronized void register(String key, EventListener<?> listener) {
        List<EventListener> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(key, list);
        }
        // No duplicate check: the same listener registered twice is called twice per post.
        list.add(listener);
    }

    public void addListener(String key, EventListener<?> listener) {
        register(key, listener);
    }

    public synchronized void unregister(String key) {
        // Drops every listener of the key at once.
        listeners.remove(key);
    }

    /**
     * Drops one listener of the key; the key's other listeners stay.
     */
    public synchronized void unregister(String key, EventListener<?> listener) {
        List<EventListener> list = listeners.get(key);
        if (list != null) {
            // List.remove drops only the first occurrence when the listener was registered twice.
            list.remove(listener);
        }
    }

    /**
     * A copy of every listener now registered, under its key.
     */
    public synchronized Map<String, List<EventListener>> getListeners() {
        // An empty "before" map makes getListenersSince copy every list.
        return getListenersSince(new LinkedHashMap<String, List<EventListener>>());
    }

    /**
     * The listeners registered since that copy was taken, under their keys.
     */
    public synchronized Map<String, List<EventListener>> getListenersSince(Map<String, List<EventListener>> before) {
        Map<String, List<EventListener>> added = new LinkedHashMap<>();
        for (Map.Entry<String, List<EventListener>> entry : listeners.entrySet()) {
            // Each list is copied and what "before" held for the key is removed: for before {a:
            // [L1]} and now {a: [L1, L2], b: [L3]} the result is {a: [L2], b: [L3]}; keys with
            // nothing new appear with empty lists.
            List<EventListener> list = new ArrayList<>(entry.getValue());
            if (before.containsKey(entry.getKey())) {
                list.removeAll(before.get(entry.getKey()));
            }
            added.put(entry.getKey(), list);
        }
        return added;
    }

    /**
     * Drops each of these listeners; the keys' other listeners stay.
     */
    public synchronized void unregister(Map<String, List<EventListener>> these) {
        for (Map.Entry<String, List<EventListener>> entry : these.entrySet()) {
            List<EventListener> list = listeners.get(entry.getKey());
            if (list != null) {
                // removeAll drops every occurrence of each given listener.
                list.removeAll(entry.getValue());
            }
        }
    }

    public synchronized void clear() {
        // Registered parts go too, so a later initSocket reaches only parts registered after this.
        listeners.clear();
        socketInitializables.clear();
        forgetSocket();
    }

    @SuppressWarnings("unchecked")
    public void post(final String key, final Object data) {
        // Off the main thread the whole call is re-posted, so listeners always run there, after
        // the current main-thread task; on the main thread delivery is synchronous, and a post
        // made inside a listener completes before the outer one continues.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    post(key, data);
                }
            });
            return;
        }
        List<EventListener> snapshot;
        synchronized (this) {
            List<EventListener> list = listeners.get(key);
            if (list == null) {
                // Nothing is kept for a key without listeners: one registered later never sees
                // this event.
                return;
            }
            // The snapshot makes this delivery ignore listeners added or removed during it.
            snapshot = new ArrayList<>(list);
        }
        for (EventListener listener : snapshot) {
            // Raw call: data is not checked against the listener's type, and an exception from one
            // listener stops delivery to the rest.
            listener.onEvent(data);
        }
    }

    public void send(String key, Object data) {
        post(key, data);
    }

    /**
     * Registers a part that receives the room socket; it is handed over at once when the socket is ready.
     */
    public void register(SocketInitializable socketInitializable) {
        String key;
        SocketClient client;
        // Adding the part and reading the socket in one locked block pairs with initSocket: the
        // part gets the latest socket either here or from initSocket's snapshot, never neither.
        synchronized (this) {
            socketInitializables.add(socketInitializable);
            key = socketKey;
            client = socketClient;
        }
        // init runs here on the registering thread, not moved to the main thread.
        if (client != null) {
            socketInitializable.init(key, client);
        }
    }

    public synchronized void unregister(SocketInitializable socketInitializable) {
        socketInitializables.remove(socketInitializable);
    }

    /**
     * A copy, so callers can iterate while parts register.
     */
    public synchronized List<SocketInitializable> getSocketInitializables() {
        return new ArrayList<>(socketInitializables);
    }

    /**
     * Forgets the socket handed over, so parts registered later wait for the next initSocket.
     */
    public synchronized void forgetSocket() {
        // Registered parts stay; they get nothing until the next initSocket.
        socketKey = null;
        socketClient = null;
    }

    public void registerSocketInit(SocketInitializable socketInitializable) {
        register(socketInitializable);
    }

    public void addSocketInitializable(SocketInitializable socketInitializable) {
        register(socketInitializable);
    }

    /**
     * SocketListener adds no methods, so it goes through the same registration.
     */
    public void addSocketListener(SocketListener socketListener) {
        register(socketListener);
    }

    /**
     * Called when the socket is connected: hands it to every registered part.
     */
    public void initSocket(String key, SocketClient client) {
        List<SocketInitializable> snapshot;
        synchronized (this) {
            // Storing the socket and copying the parts in one lock means a part added after this
            // copy reads the stored socket in register instead.
            socketKey = key;
            socketClient = client;
            snapshot = new ArrayList<>(socketInitializables);
        }
        for (SocketInitializable socketInitializable : snapshot) {
            // init runs on the thread that called initSocket; unlike post, nothing here moves to
            // the main thread.
            socketInitializable.init(key, client);
        }
    }

    public interface SocketInitializable {
        void init(String key, SocketClient client);
    }

    public interface SocketListener extends SocketInitializable {
    }
}
