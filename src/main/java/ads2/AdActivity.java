/*
 * Hosts the ad entry points for the game side and forwards lifecycle events to the platform
 * bridge. CommC2PInt routes string commands to banner, interstitial, reward and personal-ads
 * handlers, and passes anything else to the bridge and then the parent. Each ad request first
 * waits for AdsManager.initAds on its slot and acts only when setup completed. Banner views are
 * built, shown and hidden through the activity's handler, with bannerRoot marking that the banner
 * exists.
 */
package ads2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pingdiguo.main.R;
import com.pingdiguo.utils.AppActivity;

import ads.AdConfig;

import app.bridge.PlatformBridge;
import app.bridge.PlatformBridgeHolder;
import app.bridge2.PluginUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class AdActivity extends AppActivity {
    /**
     * These stay null until buildBannerLayout finishes, and bannerRoot doubles as the built-once
     * guard.
     */
    protected LinearLayout bannerRoot, bannerBody;
    protected ImageView bannerIcon;

    /**
     * Set once in onCreate from flag "D" of the "ads" preference.
     */
    protected boolean debugAds = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PlatformBridgeHolder.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sp = PluginUtils.getPreferences(this);
        String adsStr = PluginUtils.getString(sp, "ads", "");
        debugAds = PluginUtils.hasFlag(adsStr, "D");
        PlatformBridgeHolder.getInstance().initialize(this, handler, mUnityPlayer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlatformBridgeHolder.getInstance().onDestroy();
    }

    @Override
    protected void onPause() {
        PlatformBridgeHolder.getInstance().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        PlatformBridgeHolder.getInstance().onResume();
        super.onResume();
    }

    @Override
    public int CommC2PInt(String key, int lParam, String sParam) {
        // Keys are compared exactly, and each ad key returns its handler's code, which is 0 in
        // every handler here.
        if (key.compareTo("show_banner") == 0) {
            return showBanner();
        } else if (key.compareTo("hide_banner") == 0) {
            return hideBanner();
        }
        else if (key.compareTo("create_banner") == 0) {
            return createBanner(sParam);
        }
        else if (key.compareTo("load_and_show_interstitial") == 0) {
            return loadAndShowInterstitial();
        }
        else if (key.compareTo("load_reward_video") == 0) {
            return loadRewardVideo(sParam);
        }
        else if (key.compareTo("personal_ads") == 0) {
            // Only "1" or "0" is stored under "pa". The return is 1 when stored and 0 for any
            // other value, so "yes" returns 0 and leaves the preference untouched.
            boolean isValid = sParam.compareTo("1") == 0 || sParam.compareTo("0") == 0;
            if (isValid) {
                SharedPreferences sp = PluginUtils.getPreferences(this);
                PluginUtils.putString(sp, "pa", sParam);
            }
            return isValid ? 1 : 0;
        }
        else {
            // Unhandled keys go to the bridge first, and only when it reports no match does the
            // parent handle them.
            PlatformBridge.CallResult result = PlatformBridgeHolder.getInstance().handleCall(key, lParam, sParam);
            if (result.matched) {
                return result.code;
            }
        }
        return super.CommC2PInt(key, lParam, sParam);
    }

    @Override
    public String CommC2PStr(String key, String lParam, String sParam) {
        // Bridge URLs take priority, and the parent is asked only when the key isn't matched.
        PlatformBridge.UrlResult result = PlatformBridgeHolder.getInstance().getOssUrl(key, lParam, sParam);
        if (result.matched) {
            return result.url;
        }
        return super.CommC2PStr(key, lParam, sParam);
    }

    /**
     * layoutJson is the whole banner layout JSON. Returns 0 at once, since the build happens later
     * on the handler.
     */
    protected int scheduleBanner(AdConfig config, String layoutJson) {
        if (null == bannerRoot) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Rechecked on the handler because several posts can be queued before the
                    // first one builds; without it a second banner would be added.
                    if (null != bannerRoot) return;
                    // Flag "B" in the "ads" preference is required before any banner is built.
                    if (!hasAdFlag("B")) return;
                    buildBannerLayout(layoutJson);
                    onBannerLoaded(config);
                }
            });
        }
        return 0;
    }

    @SuppressLint("WrongViewCast")
    protected void buildBannerLayout(String sParam) {
        // 解析横幅布局参数 sParam json
        // 1. 屏幕宽度: sw
        // 2. 屏幕高度: sh
        // 3. 广告宽度: aw, 非必填, 默认为屏幕宽度
        // 4. 广告高度: ah, 非必填, 默认按屏幕宽度计算
        // 5. 底边距: bm, 非必填, 广告默认贴底
        // 6. 右边距: rm, 非必填, 仅rt对齐时生效
        // 7. 顶边距: tm, 非必填
        // 8. 对齐方式: align, 非必填, rt或top, 其他为底部
        // 9. 标志: ads C:图标
        float dpScreenWidth = 0.0f;
        float dpAdWidth = 0.0f;
        float dpAdHeight = 0.0f;
        float dpBottomMargin = 0.0f;
        float dpRightMargin = 0.0f;
        float dpTopMargin = 0.0f;
        String align = "";
        String sAdsFlag = "";
        try {
            JSONObject jb = (JSONObject) new JSONTokener(sParam).nextValue();
            dpScreenWidth = (float) jb.getDouble("sw");
            // sh is read only so that a missing value throws. That, or any parse error, builds no
            // banner, so a later create_banner can still build one.
            jb.getDouble("sh");
            if (jb.has("aw")) {
                dpAdWidth = (float) jb.getDouble("aw");
            }
            if (jb.has("ah")) {
                dpAdHeight = (float) jb.getDouble("ah");
            }
            if (jb.has("bm")) {
                dpBottomMargin = (float) jb.getDouble("bm");
            }
            if (jb.has("tm")) {
                dpTopMargin = (float) jb.getDouble("tm");
            }
            if (jb.has("rm")) {
                dpRightMargin = (float) jb.getDouble("rm");
            }
            if (jb.has("align")) {
                align = jb.getString("align");
            }
            if (jb.has("ads")) {
                sAdsFlag = jb.getString("ads");
            }
        } catch (JSONException e) {
            PluginUtils.logError("createBanner", e);
            return;
        }

        LinearLayout layout = (LinearLayout) View.inflate(this, R.layout.banner_layout, null);

        // If either ad dimension is missing, width falls back to screen width and height to 1.5
        // units, where a unit is round(width / 6.4). For example, sw 360 gives a unit of 56 and a
        // height of 84.
        if (dpAdWidth == 0.0f || dpAdHeight == 0.0f) {
            dpAdWidth = dpScreenWidth;
            dpAdHeight = 1.5f * Math.round(dpAdWidth / 6.4f);
        }

        // 适配横幅广告区域
        FrameLayout.LayoutParams flmp = new FrameLayout.LayoutParams((int) dpAdWidth, (int) dpAdHeight);

        // Only "rt" uses rm, and tm applies to "rt" and "top". Any other align, including empty,
        // centers the banner at the bottom with bm.
        if (align.compareTo("rt") == 0) {
            flmp.gravity = Gravity.RIGHT | Gravity.TOP;
            flmp.topMargin = Math.round(dpTopMargin);
            flmp.rightMargin = Math.round(dpRightMargin);
            layout.setGravity(Gravity.TOP);
        } else if (align.compareTo("top") == 0) {
            flmp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            flmp.topMargin = Math.round(dpTopMargin);
            layout.setGravity(Gravity.TOP);
        } else {
            flmp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            flmp.bottomMargin = Math.round(dpBottomMargin);
            layout.setGravity(Gravity.BOTTOM);
        }

        addContentView(layout, flmp);

        // 关闭布局加入监听
        Button closeBtn = layout.findViewById(R.id.banner_close);
        // Closing clears the children but keeps bannerRoot set, so later create_banner calls don't
        // rebuild and show/hide act on the emptied layout.
        if (null != closeBtn) closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeBanner();
            }
        });

        // 适配图标区域
        View icon = layout.findViewById(R.id.banner_icon_area);
        ViewGroup.LayoutParams lp = icon.getLayoutParams();
        lp.width = (int) dpAdWidth;
        // The icon area takes half a unit and the body one unit, so with width 360 they are 28 and
        // 56, which together make the 84 total height.
        lp.height = (int) (0.5f * Math.round(dpAdWidth / 6.4f));
        icon.setLayoutParams(lp);
        {
            // The per-call "ads" string, when non-empty, overrides the stored "C" flag for this
            // banner.
            boolean showIcon = hasAdFlag("C");
            if (!sAdsFlag.isEmpty()) {
                showIcon = PluginUtils.hasFlag(sAdsFlag, "C");
            }
            if (showIcon) {
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
        }

        // 适配广告区域
        LinearLayout body = layout.findViewById(R.id.banner_body);
        lp = body.getLayoutParams();
        lp.width = (int) dpAdWidth;
        lp.height = Math.round(dpAdWidth / 6.4f);
        body.setLayoutParams(lp);
        body.setVisibility(View.VISIBLE);

        bannerIcon = layout.findViewById(R.id.banner_icon);
        bannerBody = body;

        // Assigned last, so the guard in scheduleBanner sees the banner only once it is fully
        // added.
        bannerRoot = layout;
    }

    /**
     * Does nothing unless a subclass overrides it. It is called right after the layout is built.
     */
    protected void onBannerLoaded(AdConfig config) {
    }

    /**
     * INVISIBLE keeps the banner's space in the layout. The change is posted to the handler, and 0
     * returns before it applies.
     */
    protected int hideBanner() {
        if (null != bannerRoot) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    bannerRoot.setVisibility(View.INVISIBLE);
                }
            });
        }
        return 0;
    }

    /**
     * sParam is the layout JSON read by buildBannerLayout. Nothing is scheduled when setup isn't
     * completed.
     */
    protected int createBanner(String sParam) {
        AdsManager.initAds(getApplicationContext(), new AdCallback() {
            @Override
            public void onResult(AdConfig config, boolean isCompleted) {
                GsdkLog.logDebug("initAdsAndCreateBanner " + isCompleted);
                if (isCompleted) {
                    scheduleBanner(config, sParam);
                }
            }
        }, AdsManager.bannerSlot);
        return 0;
    }

    protected int showBanner() {
        if (null != bannerRoot) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    bannerRoot.setVisibility(View.VISIBLE);
                }
            });
        }
        return 0;
    }

    /**
     * Uses the interstitial slot, and showInterstitial runs only after a completed setup.
     */
    protected int loadAndShowInterstitial() {
        AdsManager.initAds(getApplicationContext(), new AdCallback() {
            @Override
            public void onResult(AdConfig config, boolean isCompleted) {
                GsdkLog.logDebug("initAdsAndCreateInterstitial " + isCompleted);
                if (isCompleted) {
                    showInterstitial(config);
                }
            }
        }, AdsManager.interstitialSlot);
        return 0;
    }

    /**
     * Returns 0 and shows nothing unless overridden.
     */
    protected int showInterstitial(AdConfig config) {
        return 0;
    }

    protected int loadRewardVideo(String pid) {
        // The id is captured for the callback and handed to showRewardVideo unchanged.
        AdsManager.initAds(getApplicationContext(), new AdCallback() {
            @Override
            public void onResult(AdConfig config, boolean isCompleted) {
                GsdkLog.logDebug("initAdsAndCreateReward " + isCompleted);
                if (isCompleted) {
                    showRewardVideo(config, pid);
                }
            }
        }, AdsManager.rewardSlot);
        return 0;
    }

    protected int showRewardVideo(AdConfig config, String pid) {
        return 0;
    }

    protected void removeBanner() {
        if (null != bannerRoot) {
            bannerRoot.removeAllViews();
        }
    }

    @Override
    public void fini() {
        super.fini();
    }

    /**
     * Reads the preference on every call, so flag changes apply to later banners without a
     * restart.
     */
    protected boolean hasAdFlag(String key) {
        SharedPreferences sp = PluginUtils.getPreferences(this);
        String adsStr = PluginUtils.getString(sp, "ads", "");
        return PluginUtils.hasFlag(adsStr, key);
    }

}
