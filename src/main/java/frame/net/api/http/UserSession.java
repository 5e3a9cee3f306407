/*
 * Keeps the session in static fields behind a singleton, so getInstance and getServerConfig return
 * one object and every caller shares one uid and token. The base URL is read from Settings on each
 * request, not kept here.
 */
package frame.net.api.http;

import android.os.Build;

import app.storage.Settings;

/**
 * The signed-in user's session, read by every API call, and the server the calls go to.
 */
public class UserSession {
    private static final UserSession instance = new UserSession();

    /**
     * uid and token are guarded by the class lock that the synchronized static methods take.
     */
    private static long uid;
    private static String token = "";

    public static UserSession getInstance() {
        return instance;
    }

    public static UserSession getServerConfig() {
        return instance;
    }

    public String getBaseUrl() {
        return Settings.get(Settings.SERVER);
    }

    /** Set by the sign-in. */
    public static synchronized void setSession(long userId, String userToken) {
        uid = userId;
        // A null token is stored as empty, so getToken never returns null and isLoggedIn can call
        // length().
        token = userToken != null ? userToken : "";
    }

    public static synchronized long getUid() {
        return uid;
    }

    public static long getUserId() {
        return getUid();
    }

    public static synchronized String getToken() {
        return token;
    }

    public static boolean isLoggedIn() {
        return getUid() > 0 && getToken().length() > 0;
    }

    public static String getOs() {
        return "android";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getOsInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static HttpRequest getRequest() {
        return new HttpRequest();
    }
}
