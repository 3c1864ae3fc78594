/*
 * Plays the Unity game's part: starts AdActivity under Robolectric as Android's host, applies the
 * input's preferences and union config, makes each CommC2PInt / CommC2PStr call and prints what it
 * returned and the banner's state. Input lines (file given by -Dinput):
 *   pref <key> <value>     a preference of the app ("ads", "pa", "ppv")
 *   union <json>           the stored "union" config
 *   int <key> <lParam> <sParam>   /   str <key> <lParam> <sParam>   (sParam may hold spaces)
 */
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import ads2.AdActivity;
import app.bridge2.PluginUtils;
import com.pingdiguo.main.R;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdExample {
    public static class Game extends AdActivity {
        View banner() {
            return bannerRoot;
        }
    }

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Game game = null;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("input", "examples/ad-input.txt")))) {
            String[] p = line.trim().split(" ", 4);
            if (p[0].isEmpty() || p[0].startsWith("#")) {
                continue;
            }
            if (p[0].equals("pref")) {
                PluginUtils.putString(PluginUtils.getPreferences(app), p[1], p.length > 2 ? p[2] : "");
                continue;
            }
            if (p[0].equals("union")) {
                app.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                        .putString("union", line.trim().substring(6)).apply();
                continue;
            }
            if (game == null) {
                game = Robolectric.buildActivity(Game.class).setup().get();
                System.out.println("started AdActivity, debug ads: " + PluginUtils.hasFlag(
                        PluginUtils.getString(PluginUtils.getPreferences(app), "ads", ""), "D"));
            }
            String sParam = p.length > 3 ? p[3] : "";
            Object result = p[0].equals("int") ? game.CommC2PInt(p[1], Integer.parseInt(p[2]), sParam)
                    : game.CommC2PStr(p[1], p[2], sParam);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println(p[0] + " " + p[1] + " -> " + result + "; " + describe(game.banner()));
        }
    }

    private static String describe(View banner) {
        if (banner == null) {
            return "banner: not built";
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) banner.getLayoutParams();
        View icon = banner.findViewById(R.id.banner_icon_area);
        return "banner: built, " + (banner.getVisibility() == View.VISIBLE ? "visible" : "hidden")
                + ", size " + lp.width + "x" + lp.height + ", gravity 0x" + Integer.toHexString(lp.gravity)
                + ", icon " + (icon != null && icon.getVisibility() == View.VISIBLE ? "shown" : "not shown")
                + (icon == null ? " (closed)" : "");
    }
}
