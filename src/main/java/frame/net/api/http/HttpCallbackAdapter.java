/*
 * Hands the envelope's data to an HttpCallback cast to T; the cast is unchecked, so a mismatched
 * retClass fails only where the handler uses the data.
 */
package frame.net.api.http;

public class HttpCallbackAdapter<T> extends HttpAdapter {
    private final HttpCallback<T> handler;

    public HttpCallbackAdapter(HttpCallback<T> handler, Class<? extends HttpRet> retClass) {
        super(retClass);
        this.handler = handler;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void deliver(int code, String msg, Object data) {
        handler.onHttpRet(code, msg, (T) data);
    }
}
