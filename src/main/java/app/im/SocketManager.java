/*
 * Starts, checks and stops the signalling socket through static calls on ImEngine, and turns the
 * engine's callbacks into EventBus posts, toasts and vibration. autoConnect, connect and
 * connectWithAppContext all lead to startConnection, which hands ImEngine.reConnect a new
 * SocketConfig and a new anonymous SocketEventHandler. addReceiver and removeReceiver check the
 * shared client first and may trigger a reconnect. UI code learns of messages, batch notices,
 * kick-outs and status codes only by subscribing to ImMessage, ImManyMsgEvent, KickOutEvent and
 * ImStatusEvent.
 */
package app.im;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.britevan.util.utils.ApplicationUtil;
import com.britevan.util.utils.VibrateUtil;
import com.britevan.util.utils.ToastUtil;
import com.wengying666.imsocket.IGetSocketConfig;
import com.wengying666.imsocket.IMReceiver;
import com.wengying666.imsocket.ImEngine;
import com.wengying666.imsocket.SocketClient;
import com.wengying666.imsocket.SocketEventHandler;
import com.wengying666.imsocket.model.ImMessage;

import app.event.ImStatusEvent;
import app.event.ImManyMsgEvent;
import app.event.KickOutEvent;
import frame.net.api.http.UserSession;

import org.greenrobot.eventbus.EventBus;

public class SocketManager {

    /**
     * 自动连接信令socket
     */
    public static void autoConnect(Activity context) {
        // Does nothing if the engine already reports started, or if the session lacks a non-empty
        // token or a positive uid; a logged-out session with uid 0 never connects.
        if (!isConnected()) {
            String token = UserSession.getToken();
            long uid = UserSession.getUid();
            if (token != null && token.length() > 0 && uid > 0) {
                startConnection(context, new SocketConfig());
            }
        }
    }

    /**
     * 连接信令socket
     */
    public static void connect(Activity context) {
        // Unlike autoConnect, there is no login or connected check here, so every call goes
        // straight to reConnect.
        startConnection(context, new SocketConfig());
    }

    /**
     * 在全局连接信令socket,此处不需要传上下文，默认使用最顶层上下文
     */
    public static void connectWithAppContext() {
        if (UserSession.isLoggedIn()) {
            // Uses the application context so callers without an Activity can connect; nothing
            // happens when the user is not logged in.
            startConnection(ApplicationUtil.getContext(), new SocketConfig());
        }
    }

    /**
     * 当前信令socket是否已经连接
     */
    public static boolean isConnected() {
        return ImEngine.isStart();
    }

    /**
     * 重置信令socket超时时间
     */
    public static void resetIdleTime() {
        ImEngine.resetIdleTime();
    }

    /**
     * 获取信令SocketClient客户端实体
     */
    public static SocketClient getClient() {
        return ImEngine.getClient();
    }

    /**
     * socket添加接收器
     */
    public static void addReceiver(String key, IMReceiver receiver) {
        SocketClient client = ImEngine.getClient();
        // 加入接收器前先检查连接是否存活，未存活则尝试连接
        if (!client.isAlive()) {
            // The connect attempt does not block, and it does nothing when logged out, so the
            // receiver is registered on the client whether or not it is alive.
            connectWithAppContext();
        }
        client.addReceiver(key, receiver);
    }

    /**
     * socket移除接收器
     */
    public static void removeReceiver(String key) {
        SocketClient client = ImEngine.getClient();
        // 移除接收器前先检查连接是否存活，未存活则尝试连接
        if (!client.isAlive()) {
            connectWithAppContext();
        }
        // The receiver is removed after the connect attempt either way; removal does not depend on
        // a live connection.
        client.removeReceiver(key);
    }

    /**
     * 连接socket
     */
    public static void startConnection(Context context, IGetSocketConfig config) {
        // Each call builds a fresh handler instance, and all of the engine's events for this
        // connection arrive through it.
        ImEngine.reConnect(context, config, new SocketEventHandler() {
            @Override
            public void onTokenInvalid(String msg) {
            }

            /**
             * 接收需要显示在界面上的信令消息
             */
            @Override
            public void onReceiveImMsg(ImMessage msg) {
                // Every incoming message is posted as-is on the default EventBus; vibration
                // follows only when isQuietMsg is false.
                Log.e("!!!", "IM Message 收到消息");
                // 使用eventbus准备向界面上发送信令数据，通知需要显示在界面上的消息
                EventBus.getDefault().post(msg);
                // 是否是安静消息
                if (!msg.isQuietMsg) {
                    // 震动提示
                    VibrateUtil.vibrate(ApplicationUtil.getContext(), new long[]{200, 200, 200, 200}, false);
                }
            }

            /**
             * 提示界面显示若干个消息方法
             */
            @Override
            public void onReceiveManyImMsg() {
                // Posts an ImManyMsgEvent that carries no data, and vibrates with no quiet-message
                // check, unlike the single-message path.
                Log.e("!!!", "IM Message 收到若干消息");
                // 使用eventbus准备向界面上发送信令数据，通知需要显示在界面上的消息
                EventBus.getDefault().post(new ImManyMsgEvent());
                VibrateUtil.vibrate(ApplicationUtil.getContext(), new long[]{200, 200, 200, 200}, false);
            }

            @Override
            public void onDataErr(String msg) {
            }

            @Override
            public void onSessionIdle(boolean needDisConnect, boolean canReConnect, long elapsedTime) {
                // Only canReConnect decides the outcome: when true, a KickOutEvent is posted, and
                // needDisConnect and elapsedTime are not read.
                if (canReConnect) {
                    EventBus.getDefault().post(new KickOutEvent());
                }
            }

            // Connect, disconnect, IO and key-expiry callbacks have empty bodies, so subscribers
            // receive no event for these transitions.
            @Override
            public void onConnect(boolean finishRegister) {
            }

            @Override
            public void onDisConnect(String msg) {
            }

            @Override
            public void onIOConnect(String msg) {
            }

            @Override
            public void onKeyExpire(String keyExpireVal) {
            }

            /**
             * 通知消息状态改变
             * @param status     状态码
             * @param messageCID 消息id
             * @param targetId   群或用户id
             * @param groupMsg   群消息与否
             * @param info       备注
             */
            @Override
            public void onImMsgStatusChange(int status, long messageCID, long targetId, boolean groupMsg, String info) {
                Log.e("!!!", "IM Message 消息状态：code=" + status + " , msgCId=" + messageCID + " , groupOrUid=" + targetId + " ,isGroupMsg=" + groupMsg + " ,note=" + info);
                // Status 4 only posts an ImStatusEvent; 404, 405 and 701 post the same event and
                // then show a toast, for example 405 gives the event and then the kicked-out
                // toast; any other code is only logged.
                if (status == 4) {
                    EventBus.getDefault().post(new ImStatusEvent(status, messageCID, targetId, groupMsg, info));
                } else if (status == 404) {//家族已经解散
                    EventBus.getDefault().post(new ImStatusEvent(status, messageCID, targetId, groupMsg, info));
                    ToastUtil.show("家族已经解散");
                } else if (status == 405) {//你已经被踢出家族
                    EventBus.getDefault().post(new ImStatusEvent(status, messageCID, targetId, groupMsg, info));
                    ToastUtil.show("你已经被踢出家族");
                } else if (status == 701) {//你已被禁言

                    EventBus.getDefault().post(new ImStatusEvent(status, messageCID, targetId, groupMsg, info));
                    ToastUtil.show("你已被禁言");
                }
            }
        });
    }

    /**
     * 强制断开socket
     */
    public static void disconnect() {
        // The engine method name is spelled disCconnect and is called as it stands.
        ImEngine.disCconnect();
    }
}
