/*
 * The game's platform bridge: it keeps the activity, its handler and the Unity player, and is asked
 * first for command keys and URLs. It knows no command key, so it reports no match and the
 * activity's own handling goes on. Activity events and results go on to the AGConnect components'
 * lifecycle dispatcher, so that Huawei-ID sign-in gets its result.
 */
package app.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.api.AGConnectApi;
import com.unity3d.player.UnityPlayer;

public class PlatformBridge {
    protected Activity activity;
    protected Handler handler;
    protected UnityPlayer player;

    public static class CallResult {
        public final boolean matched;
        public final int code;

        public CallResult(boolean matched, int code) {
            this.matched = matched;
            this.code = code;
        }
    }

    public static class UrlResult {
        public final boolean matched;
        public final String url;

        public UrlResult(boolean matched, String url) {
            this.matched = matched;
            this.url = url;
        }
    }

    public void initialize(Activity activity, Handler handler, UnityPlayer player) {
        this.activity = activity;
        this.handler = handler;
        this.player = player;
        AGConnectInstance.initialize(activity);
        AGConnectApi.getInstance().getActivityLifecycle().onCreate(activity);
    }

    public CallResult handleCall(String key, int lParam, String sParam) {
        return new CallResult(false, 0);
    }

    public UrlResult getOssUrl(String key, String lParam, String sParam) {
        return new UrlResult(false, null);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AGConnectApi.getInstance().getActivityLifecycle().onActivityResult(requestCode, resultCode, data);
    }

    public void onPause() {
        AGConnectApi.getInstance().getActivityLifecycle().onPause();
    }

    public void onResume() {
        AGConnectApi.getInstance().getActivityLifecycle().onResume();
    }

    public void onDestroy() {
        AGConnectApi.getInstance().getActivityLifecycle().onDestroy();
    }
}
