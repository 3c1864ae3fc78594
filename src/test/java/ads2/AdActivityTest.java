/*
 * Robolectric tests of the ad activity's commands, run through a subclass that records
 * interstitial and reward requests instead of showing them. Before each test the cached ad configs
 * are cleared, every slot is set to csj, and preferences hold the flags BD and a union config. The
 * banner tests send create_banner with JSON, idle the main looper, and then read the banner view's
 * layout params, visibility and icon area.
 */
package ads2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import ads.AdConfig;
import ads.AdConfigCache;
import ads.AdStatus;
import app.bridge2.PluginUtils;
import com.pingdiguo.main.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {
    /**
     * The union value is JSON whose str field is itself a JSON string; inside it, csj maps A to
     * app1 and B to ban1, and the interstitial test expects app1 as the config's appId.
     */
    static final String UNION = "{\"str\":\"{\\\"csj\\\":{\\\"A\\\":\\\"app1\\\",\\\"B\\\":\\\"ban1\\\"}}\"}";
    /**
     * Static so the nested activity, which Robolectric builds itself, can record into it; reset
     * clears it.
     */
    static final List<String> shown = new ArrayList<>();

    public static class GameActivity extends AdActivity {
        @Override
        protected int showInterstitial(AdConfig config) {
            shown.add("interstitial:" + config.appId);
            return 0;
        }

        @Override
        protected int showRewardVideo(AdConfig config, String pid) {
            shown.add("reward:" + pid);
            return 0;
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() throws Exception {
        // The three config caches are static, so without nulling them a config loaded in one test
        // would carry into the next.
        for (String name : new String[] {"csjConfig", "gdtConfig", "noneConfig"}) {
            java.lang.reflect.Field field = AdConfigCache.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        AdsManager.parseSlotConfig("{\"ad\":{\"s\":\"csj\",\"b\":\"csj\",\"i\":\"csj\",\"r\":\"csj\"}}");
        shown.clear();
        setup("BD", UNION);
    }

    /**
     * Tests call this before start or banner, so the activity reads the new flags and union
     * config.
     */
    private void setup(String ads, String union) {
        PluginUtils.putString(PluginUtils.getPreferences(app), "ads", ads);
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("union", union).apply();
    }

    private GameActivity start() {
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    private GameActivity banner(String json) {
        GameActivity activity = start();
        assertEquals(0, activity.CommC2PInt("create_banner", 0, json));
        // Banner work is posted to the main thread, so the looper is idled before the view is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startReadsDebugFlagAndRunsLifecycle() {
        GameActivity activity = start();
        assertTrue(activity.debugAds);
        Robolectric.buildActivity(GameActivity.class).setup().pause().resume().destroy();
        setup("B", UNION);
        assertFalse(start().debugAds);
    }

    @Test
    public void createBannerBuildsOnceAtBottomWithDefaultSize() {
        GameActivity activity = banner("{\"sw\":360,\"sh\":640,\"bm\":5}");
        View root = activity.bannerRoot;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) root.getLayoutParams();
        assertEquals(360, lp.width);
        // Only sw and sh are given, so for a 360 by 640 screen the banner takes the default size
        // of 360 by 84.
        assertEquals(84, lp.height);
        assertEquals(5, lp.bottomMargin);
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, lp.gravity);
        assertEquals(View.GONE, root.findViewById(R.id.banner_icon_area).getVisibility());
        // A second create_banner with another size keeps the same root view, so the banner is
        // built only once.
        activity.CommC2PInt("create_banner", 0, "{\"sw\":100,\"sh\":640}");
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(root, activity.bannerRoot);
        assertEquals(AdStatus.SUCCESS, AdConfigCache.getConfig(app, "csj").status);
    }

    @Test
    public void bannerAlignsRightTopOrTopWithMargins() {
        FrameLayout.LayoutParams rt = (FrameLayout.LayoutParams) banner(
                "{\"sw\":360,\"sh\":640,\"aw\":200,\"ah\":50,\"align\":\"rt\",\"tm\":3,\"rm\":4,\"bm\":9}")
                .bannerRoot.getLayoutParams();
        assertEquals(Gravity.RIGHT | Gravity.TOP, rt.gravity);
        assertEquals(200, rt.width);
        assertEquals(50, rt.height);
        // With align rt the given top and right margins apply, and bm ends as 0.
        assertEquals(List.of(3, 4, 0), List.of(rt.topMargin, rt.rightMargin, rt.bottomMargin));
        FrameLayout.LayoutParams top = (FrameLayout.LayoutParams) banner(
                "{\"sw\":360,\"sh\":640,\"align\":\"top\",\"tm\":3,\"rm\":4}").bannerRoot.getLayoutParams();
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP, top.gravity);
        // With align top the right margin is not applied.
        assertEquals(List.of(3, 0), List.of(top.topMargin, top.rightMargin));
    }

    @Test
    public void iconFollowsStoredFlagUnlessCallGivesFlags() {
        // Flag C shows the icon area; the call's own ads value, here B, overrides the stored flags
        // and hides it.
        setup("BC", UNION);
        assertEquals(View.VISIBLE, banner("{\"sw\":360,\"sh\":640}").bannerRoot
                .findViewById(R.id.banner_icon_area).getVisibility());
        assertEquals(View.GONE, banner("{\"sw\":360,\"sh\":640,\"ads\":\"B\"}").bannerRoot
                .findViewById(R.id.banner_icon_area).getVisibility());
    }

    @Test
    public void noBannerWithoutFlagBOrWhenMuted() {
        // Flag M stops the banner and leaves csj's config IDLE; flags without B stop it too.
        setup("BM", UNION);
        assertNull(banner("{\"sw\":360,\"sh\":640}").bannerRoot);
        assertEquals(AdStatus.IDLE, AdConfigCache.getConfig(app, "csj").status);
        setup("C", UNION);
        assertNull(banner("{\"sw\":360,\"sh\":640}").bannerRoot);
    }

    @Test
    public void showHideAndCloseChangeTheBanner() {
        GameActivity activity = banner("{\"sw\":360,\"sh\":640}");
        activity.CommC2PInt("hide_banner", 0, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, activity.bannerRoot.getVisibility());
        activity.CommC2PInt("show_banner", 0, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.bannerRoot.getVisibility());
        activity.bannerRoot.findViewById(R.id.banner_close).performClick();
        // Clicking close removes every child of the banner root.
        assertEquals(0, activity.bannerRoot.getChildCount());
    }

    @Test
    public void interstitialAndRewardFollowCompletedSetupOnly() {
        GameActivity activity = start();
        activity.CommC2PInt("load_and_show_interstitial", 0, "");
        activity.CommC2PInt("load_reward_video", 0, "r7");
        assertEquals(List.of("interstitial:app1", "reward:r7"), shown);
        // With the interstitial slot moved to gdt and the reward slot to none, neither call
        // records anything.
        AdsManager.parseSlotConfig("{\"ad\":{\"i\":\"gdt\",\"r\":\"none\"}}");
        activity.CommC2PInt("load_and_show_interstitial", 0, "");
        activity.CommC2PInt("load_reward_video", 0, "r8");
        assertEquals(2, shown.size());
    }

    @Test
    public void personalAdsStoresOnlyOneOrZero() {
        GameActivity activity = start();
        // "0" is stored and answered with 1; "yes" is refused with 0 and leaves the stored "0" in
        // place.
        assertEquals(1, activity.CommC2PInt("personal_ads", 0, "0"));
        assertEquals(0, activity.CommC2PInt("personal_ads", 0, "yes"));
        assertEquals("0", PluginUtils.getPreferences(app).getString("pa", null));
    }

    @Test
    public void otherKeysFallThroughBridgeToAppActivity() {
        GameActivity activity = start();
        // Keys the ad activity does not handle reach AppActivity, which answers 0 and an empty
        // string.
        assertEquals(0, activity.CommC2PInt("unknown", 3, "x"));
        assertEquals("", activity.CommC2PStr("url", "a", "b"));
    }

    @Test
    public void slotConfigAndInitAdsLoadOnce() {
        AdsManager.parseSlotConfig("{\"ad\":{\"b\":\"gdt\"}}");
        // Slots missing from the JSON keep csj from reset; only b changes.
        assertEquals(List.of("csj", "gdt", "csj", "csj"), List.of(AdsManager.splashSlot, AdsManager.bannerSlot,
                AdsManager.interstitialSlot, AdsManager.rewardSlot));
        AdsManager.parseSlotConfig("{\"ad\":{\"s\":\"none\",\"b\":7}}");
        assertEquals("none", AdsManager.splashSlot);
        List<Boolean> results = new ArrayList<>();
        AdsManager.initAds(app, (c, done) -> results.add(done), "csj");
        setup("B", "{\"str\":\"{\\\"csj\\\":{\\\"A\\\":\\\"other\\\"}}\"}");
        // This init still reports appId app1 although the stored union now says other, so csj's
        // config is loaded once and then reused.
        AdsManager.initAds(app, (c, done) -> results.add(done && c.appId.equals("app1")), "csj");
        setup("", UNION);
        // gdt, absent from the union and with empty flags, reports false.
        AdsManager.initAds(app, (c, done) -> results.add(done), "gdt");
        assertEquals(List.of(true, true, false), results);
    }
}
