/*
 * Callers join them as the base URL, then the path, then the parameters.
 */
package app.storage;

/**
 * Web pages on the server, appended to its base URL; each ends so that parameters follow.
 */
public class ApiConfig {
    public static final String NOBLE_URL = "/h5/noble?";
    public static final String PAY_WEB_PATH = "/h5/pay?";
}
