/*
 * Delivers the list of an X_RetArr to an HttpListCallback.
 */
package frame.net.api.http;

import java.util.ArrayList;
import java.util.List;

/** Hands on the list of an X_RetArr; on code 1 the list is never null. */
public class HttpListCallbackAdapter<T> extends HttpAdapter {
    private final HttpListCallback<T> handler;

    public HttpListCallbackAdapter(HttpListCallback<T> handler, Class<? extends HttpRet> retClass) {
        super(retClass);
        this.handler = handler;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void deliver(int code, String msg, Object data) {
        // Only code 1 gets the empty-list substitute; failures pass data as posted, so on code -1
        // the list is null.
        handler.onHttpRet(code, msg, code == 1 && data == null ? new ArrayList<T>() : (List<T>) data);
    }
}
