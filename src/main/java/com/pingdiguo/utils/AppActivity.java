/*
 * The base of the game's activity: the Unity player's activity with a main-thread handler and the
 * game's commands that no subclass handled.
 */
package com.pingdiguo.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.unity3d.player.UnityPlayerActivity;

public class AppActivity extends UnityPlayerActivity {
    protected final Handler handler = new Handler(Looper.getMainLooper());

    /** Nothing here handles a key: it is logged and 0 returned. */
    public int CommC2PInt(String key, int lParam, String sParam) {
        Log.d("AppActivity", "CommC2PInt unhandled: " + key);
        return 0;
    }

    /** Nothing here handles a key: it is logged and "" returned. */
    public String CommC2PStr(String key, String lParam, String sParam) {
        Log.d("AppActivity", "CommC2PStr unhandled: " + key);
        return "";
    }

    /** Ends the game's activity. */
    public void fini() {
        finish();
    }
}
