/*
 * Turns the outcome of an HttpRequest into one callback on the main thread: HttpRequest calls
 * onReply with the body or onFailure with the exception, both end in post, and subclasses only
 * choose how to cast data in deliver.
 */
package frame.net.api.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

/**
 * Parses a reply into its X_Ret / X_RetArr envelope and hands the server's code, message and data
 * to the caller's callback on the main thread. A failure here (no connection, bad reply) gives
 * code -1 and its reason as the message.
 */
public abstract class HttpAdapter {
    private static final Gson gson = new Gson();

    private final Class<? extends HttpRet> retClass;

    protected HttpAdapter(Class<? extends HttpRet> retClass) {
        this.retClass = retClass;
    }

    protected abstract void deliver(int code, String msg, Object data);

    void onReply(String body) {
        // An empty body parses to null, and the exception thrown here, like a Gson syntax error,
        // is caught in HttpRequest and comes back as code -1.
        HttpRet ret = gson.fromJson(body, retClass);
        if (ret == null) {
            throw new IllegalStateException("empty reply");
        }
        post(ret.code, ret.msg != null ? ret.msg : "", ret.data);
    }

    void onFailure(Exception e) {
        post(-1, e.getMessage() != null ? e.getMessage() : e.toString(), null);
    }

    /**
     * Posts even when already on the main thread, so deliver never runs inside the call that
     * reported the result.
     */
    private void post(final int code, final String msg, final Object data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver(code, msg, data);
            }
        });
    }
}
