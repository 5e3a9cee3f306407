/*
 * Turns each room message into a call on a subclass's abstract callback by reflection. onReceive
 * reads action and args, and callback finds an abstract method with that name. Gson converts each
 * JSON arg to that method's declared parameter type, then invoke runs the receiver's override. A
 * message type therefore exists only as an abstract signature in an IMRcv* class.
 */
package com.britevan.buscommon.socketmsg;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wengying666.imsocket.IMReceiver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

/**
 * Base of the IMRcv* room-message receivers, and the one definition of a room message, shared
 * with the stand-in server: {"action": name of the callback it is for, "args": [that callback's
 * arguments in order, as JSON]}. A message for no callback of the receiver goes to onOtherMsg whole.
 */
public abstract class IMRcvBase implements IMReceiver {
    private static final Gson gson = new Gson();

    /** The room message for the callback named action. */
    public static JsonObject message(String action, Object... args) {
        JsonObject msg = new JsonObject();
        msg.addProperty("action", action);
        // The varargs array becomes a JSON array, so position i holds argument i; for example,
        // message("onUserBan", 7L, "spam") gives args [7,"spam"].
        msg.add("args", gson.toJsonTree(args));
        return msg;
    }

    public abstract void onOtherMsg(Object msg);

    @Override
    public void onReceive(JsonObject msg) {
        JsonElement action = msg.get("action");
        JsonArray args = msg.getAsJsonArray("args");
        Method callback = action == null || args == null ? null : callback(action.getAsString());
        // A wrong arg count also falls through: onUserBan with only [7] has one arg against two
        // parameters, so it goes to onOtherMsg.
        if (callback == null || callback.getParameterCount() != args.size()) {
            onOtherMsg(msg);
            return;
        }
        Type[] types = callback.getGenericParameterTypes();
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            // The generic type keeps element types, so an array for List<ApiUsersVoiceAssistan>
            // becomes objects of that class rather than Gson's plain maps.
            values[i] = gson.fromJson(args.get(i), types[i]);
        }
        try {
            callback.invoke(this, values);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            // Unwraps the callback's own exception so that a RuntimeException reaches onReceive's
            // caller as thrown; checked exceptions are wrapped.
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
        }
    }

    /** The abstract callback named action of the IMRcv* class this receiver extends. */
    private Method callback(String action) {
        // The walk stops before IMRcvBase, so onOtherMsg, abstract there, can never be chosen as
        // an action.
        for (Class<?> c = getClass(); c != IMRcvBase.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                // Matches on name only and returns the first hit, and getDeclaredMethods has no
                // fixed order, so callback names must be unique. Concrete overrides fail the
                // abstract test and are skipped.
                if (method.getName().equals(action) && Modifier.isAbstract(method.getModifiers())) {
                    return method;
                }
            }
        }
        return null;
    }
}
