/*
 * Reads a setting afresh on each get and caches nothing, so a property set later takes effect on
 * the next call. For example, get(IM_PORT) checks voicelive.im_port first, then setting_im_port.
 */
package app.storage;

import com.britevan.util.utils.ApplicationUtil;

/**
 * Where the app finds its servers and who signs in: the Java system property "voicelive.<key>"
 * when set (tests and the start command point it at the stand-in server), else the string
 * resource "setting_<key>".
 */
public class Settings {
    public static final String SERVER = "server";
    public static final String IM_HOST = "im_host";
    public static final String IM_PORT = "im_port";
    public static final String USER = "user";

    public static String get(String key) {
        String value = System.getProperty("voicelive." + key);
        if (value != null) {
            return value;
        }
        android.content.Context context = ApplicationUtil.getContext();
        // getIdentifier gives 0 when no such string exists, and getString(0) then throws
        // Resources.NotFoundException.
        return context.getString(context.getResources().getIdentifier("setting_" + key, "string", context.getPackageName()));
    }
}
