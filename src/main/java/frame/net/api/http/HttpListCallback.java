/*
 * Callback for a list API reply: code, message and the list.
 */
package frame.net.api.http;

import java.util.List;

public interface HttpListCallback<T> {
    void onHttpRet(int code, String msg, List<T> data);
}
