/*
 * Passes through to UserSession on every call and keeps nothing itself; the base URL goes through
 * the shared instance, while uid and token are static.
 */
package app.core.base.http;

import frame.net.api.http.UserSession;

/** The server address and the session, as some callers read them. */
public class HttpClient {
    private static final HttpClient instance = new HttpClient();

    public static HttpClient getInstance() {
        return instance;
    }

    public String getUrl() {
        return UserSession.getInstance().getBaseUrl();
    }

    public static long getUid() {
        return UserSession.getUid();
    }

    public static String getToken() {
        return UserSession.getToken();
    }
}
