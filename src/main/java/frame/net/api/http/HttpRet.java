/*
 * Generic reply envelope; public fields let Gson fill code, msg and data.
 */
package frame.net.api.http;

/**
 * The reply envelope every API sends: {"code": 1, "msg": "...", "data": ...}. Each X_Ret / X_RetArr
 * class names its data type.
 */
public class HttpRet<T> {
    public int code;
    public String msg;
    public T data;
}
