/*
 * Callback for a single-object API reply: code, message and data.
 */
package frame.net.api.http;

public interface HttpCallback<T> {
    void onHttpRet(int code, String msg, T data);
}
