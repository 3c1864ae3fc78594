/*
 * Sends error and debug messages to the Android log under one shared tag.
 */
package ads2;

import android.util.Log;

// 日志输出工具类
public class GsdkLog {
    public static void logError(String msg, Exception e) {
        Log.e("GSDKs", msg, e);
    }

    public static void logDebug(String msg) {
        Log.d("GSDKs", msg);
    }
}
