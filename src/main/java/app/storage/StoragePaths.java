/*
 * Builds fixed storage paths once, when the class loads. Voice, music, camera and picture folders
 * sit under the public DCIM directory, and gif, air and avatar folders sit under the app's private
 * files directory.
 */
package app.storage;

import android.os.Environment;

import com.britevan.util.utils.ApplicationUtil;

public class StoragePaths {
    static {
        Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static final String dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
    /**
     * Evaluated during class initialisation, so ApplicationUtil.getContext() must already work
     * before any field is first read.
     */
    public static final String filesDir = ApplicationUtil.getContext().getFilesDir().getAbsolutePath();
    /**
     * Each path ends with a slash, so a file name can be appended directly.
     */
    public static final String voiceDir = dcimDir + "/klc/voice/";
    public static final String musicDir = dcimDir + "/klc/music/";//音乐地址
    public static final String cameraDir = dcimDir + "/klc/camera/";// 相机


    /**
     * Resolves to the same path as cameraDir.
     */
    public static final String cameraShotDir = dcimDir +  "/klc/camera/";// 相机拍摄目录


    public static final String gifDir = filesDir +  "/klc/gif/";
    public static final String airDir = filesDir +  "/klc/air/";
    public static final String avatarDir = filesDir +  "/klc/avatar/";//头像地址
    public static final String picDir = dcimDir + "/klc/pic/";

}
