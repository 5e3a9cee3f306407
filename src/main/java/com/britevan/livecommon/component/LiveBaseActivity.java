/*
 * Base screen that ties a room's signalling socket and event listeners to its own lifetime.
 * onCreate snapshots what EventCenter already holds, registers a join-room listener and then runs
 * the hooks. onPostCreate diffs against that snapshot to learn which listeners and socket parts
 * this screen added. onDestroy takes back exactly those, plus the socket receivers it added under
 * the room id, so another screen that is still alive keeps its own. Subclasses create their
 * components with addComponents from the hooks.
 */
package com.britevan.livecommon.component;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.britevan.libuser.model.AppJoinRoomVO;
import com.wengying666.imsocket.IMReceiver;
import com.wengying666.imsocket.SocketClient;

import app.im.SocketManager;
import app.storage.AppConfig;
import framework.lib.base.callback.EventListener;
import framework.lib.base.manager.EventCenter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A live-room screen made of components. The hooks run in onCreate after the content view is set
 * and the route's extras are injected: initView, initComponents, initListeners, initData.
 */
public abstract class LiveBaseActivity extends AppCompatActivity {
    /**
     * Holds the created components so they live as long as the screen; they are only ever added to
     * this list.
     */
    private final List<Object> components = new ArrayList<>();
    /**
     * Null until a join event arrives; onDestroy removes socket receivers only when it is set.
     */
    private String roomKey;
    // The room's receivers this screen's components added: a screen shown again over a closing
    // one shares the key, so each takes back only its own
    private final List<IMReceiver> receivers = new ArrayList<>();
    // The event listeners this screen and its components registered while it was created, taken
    // back when it is destroyed, also when it goes without leaving the room (a rotation)
    private Map<String, List<EventListener>> listeners = new LinkedHashMap<>();
    /**
     * Empty until onPostCreate, so a screen destroyed before that point unregisters no socket
     * parts.
     */
    private List<EventCenter.SocketInitializable> socketParts = new ArrayList<>();
    // What was registered before this screen, till onPostCreate tells its own apart
    private Map<String, List<EventListener>> listenersBefore;
    private List<EventCenter.SocketInitializable> socketPartsBefore;

    public abstract int initContentView(Bundle savedInstanceState);

    protected void initView() {
    }

    protected void initComponents() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set first so the hooks below can find their views.
        setContentView(initContentView(savedInstanceState));
        ARouter.getInstance().inject(this);
        // The snapshot is taken before the join listener is registered, so that listener counts as
        // this screen's and is unregistered in onDestroy.
        listenersBefore = EventCenter.getInstance().getListeners();
        socketPartsBefore = EventCenter.getInstance().getSocketInitializables();
        // Once the room is known, its signalling socket goes to the components, under the room id.
        EventCenter.getInstance().register(AppConfig.EVENT_JOIN_ROOM, new EventListener<AppJoinRoomVO>() {
            @Override
            public void onEvent(AppJoinRoomVO room) {
                if (room != null) {
                    roomKey = String.valueOf(room.roomId);
                    SocketClient client = SocketManager.getClient();
                    // The receivers already under this key are recorded before initSocket, so only
                    // the ones it adds become this screen's. Example: with A, B before and A, B,
                    // C, D after, receivers gains C and D.
                    List<IMReceiver> before = client.getReceivers(roomKey);
                    EventCenter.getInstance().initSocket(roomKey, client);
                    receivers.addAll(client.getReceivers(roomKey));
                    receivers.removeAll(before);
                }
            }
        });
        // Everything these hooks register falls between the snapshot and onPostCreate, so all of
        // it is taken back on destroy.
        initView();
        initComponents();
        initListeners();
        initData();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Anything registered after this point, for example in onResume, is missing from the map
        // and stays registered after destroy.
        listeners = EventCenter.getInstance().getListenersSince(listenersBefore);
        socketParts = EventCenter.getInstance().getSocketInitializables();
        socketParts.removeAll(socketPartsBefore);
    }

    @Override
    protected void onDestroy() {
        // Without a join event nothing was added under a room key, so there is nothing to remove.
        if (roomKey != null) {
            SocketManager.getClient().removeReceivers(roomKey, receivers);
        }
        // Removes only the listeners captured in onPostCreate and leaves other screens'
        // registrations in place.
        EventCenter.getInstance().unregister(listeners);
        for (EventCenter.SocketInitializable part : socketParts) {
            EventCenter.getInstance().unregister(part);
        }
        // The next screen's parts get the socket from its own room data
        EventCenter.getInstance().forgetSocket();
        super.onDestroy();
    }

    /**
     * Creates each component of the group, in order, on the container; the components attach
     * their own views.
     */
    protected void addComponents(Class<?>[] group, ViewGroup container) {
        // Components are created in array order, so they attach their views to the container in
        // that order.
        for (Class<?> cls : group) {
            try {
                // Each class needs a public (Context, ViewGroup) constructor, since getConstructor
                // finds public constructors only.
                components.add(cls.getConstructor(Context.class, ViewGroup.class).newInstance(this, container));
            } catch (ReflectiveOperationException e) {
                // A missing or throwing constructor fails at once. The message names the class,
                // and the reflective exception is kept as the cause.
                throw new IllegalStateException("component " + cls.getName(), e);
            }
        }
    }
}
