/*
 * Holds the ad settings for one named provider: IDs, a splash lapse, several flags and two
 * click-strategy numbers. The constructor fills empty-string IDs and defaults, reading the package
 * name and label only when a Context is given. The create factories replace those defaults only
 * when the package name equals one fixed package. applyJson can later overwrite any field whose
 * short key appears in a JSON object. isAdsName treats a config without an appId as matching no
 * name.
 */
package ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/* 广告相应的配置 */
public class AdConfig
{
	public String adsName;
	/**
	 * Stays empty when the constructor gets a null Context, so isAppName then matches only an
	 * empty string.
	 */
	public String appName;
	public String appLabel;
    /* 广告状态 */
    public AdStatus status;
    /* 广告与SDK依赖的ID */
    public String appId;
	public String appSecret;
	public String wxAppId;
	public String splashId;
	public String bannerId;
	public String interstitialId;
	public String rewardVideoId;
    /* 启动页时间长度 */
    public int lapse;
    /* 是否要申请权限 */
	public boolean reqPermission;
	/* 穿山甲的备选方案 */
	public boolean isAlternative;
	/* 启动页是否显示栏 */
	public boolean isSplashBar;
	/* 是否启动下载弹框 */
	public boolean isDownloadPop;
	
    /** 点击策略的第一个参数 */
    protected int aimFirst;
    /** 点击策略的第二个参数 */
    protected int aimSecond;

    /** 按广告名创建配置，各ID默认为空 */
    public AdConfig(Context context, String adsName)
    {
        this.status = AdStatus.IDLE;
        this.adsName = adsName;
		this.appName = "";
		// Without a Context, appName stays empty and appLabel stays null.
		if (context != null)
		{
			appName = context.getPackageName();
			appLabel = loadAppLabel(context);
		}
		this.appId = "";
		this.appSecret = "";
		this.wxAppId = "";
		this.splashId = "";
		this.bannerId = "";
		this.interstitialId = "";
		this.rewardVideoId = "";
		// Default lapse of 60; the JSON key L replaces it.
		this.lapse = 60;
		this.reqPermission = false;
		this.isAlternative = true;
		this.isSplashBar = false;
		this.isDownloadPop = false;
		this.aimFirst = 0;
		this.aimSecond = 0;
    }

    /** 生成穿山甲的配置 */
    public static AdConfig createCsj(Context context)
    {
        AdConfig config = new AdConfig(context, "csj");
        // Only the fixed package gets built-in IDs. Any other app keeps an empty appId, so
        // isAdsName stays false until applyJson supplies key A.
        if (config.isAppName("com.example.squaredraw"))
		{
			config.appId = "YOUR_CSJ_APP_ID";
			config.splashId = "YOUR_CSJ_SPLASH_ID";
			config.bannerId = "YOUR_CSJ_BANNER_ID";
			config.rewardVideoId = "YOUR_CSJ_REWARD_VIDEO_ID";
			config.aimFirst = 1;
			config.aimSecond = 100;
			config.isAlternative = false;
		}
        return config;
    }

    /** 生成广点通的配置 */
    public static AdConfig createGdt(Context context)
    {
        AdConfig config = new AdConfig(context, "gdt");
        // Unlike csj, no reward video ID is set here, so rewardVideoId stays empty unless JSON key
        // R provides one.
        if (config.isAppName("com.example.squaredraw"))
		{
			config.appId = "YOUR_GDT_APP_ID";
			config.splashId = "YOUR_GDT_SPLASH_ID";
			config.bannerId = "YOUR_GDT_BANNER_ID";
			config.aimFirst = 0;
			config.aimSecond = 0;
			config.isAlternative = false;
		}
        return config;
    }

    /**
     * Every field keeps its default, so appId is empty and isAdsName returns false even for
     * "none".
     */
    public static AdConfig createNone(Context context)
	{
		return new AdConfig(context, "none");
	}

    /**
     * Resolves the label resource ID of this package to a string. Any failure, such as a labelRes
     * of 0 making getString throw, is printed and yields an empty string.
     */
    private String loadAppLabel(Context context)
	{
		String name = "";
		try
		{
			PackageManager pm = context.getPackageManager();
			PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(), 0);
			int labelRes = pinfo.applicationInfo.labelRes;
			name = context.getResources().getString(labelRes);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return name;
	}

    protected boolean isAppName(String appName) {
		// A compareTo result of 0 means the strings are equal; a null argument throws
		// NullPointerException.
		return (this.appName != null && this.appName.compareTo(appName) == 0);
	}

    public boolean hasNoAppId()
	{
		return (this.appId == null || this.appId.isEmpty());
	}

	public boolean isAdsName(String adsName)
	{
		// An empty or null appId makes this false for every name.
		if (hasNoAppId())
		{
			return false;
		}
        return (this.adsName != null && this.adsName.equals(adsName));
	}

    /** 解析JSON值来更新配置 */
    public void applyJson(JSONObject json)
	{
		// Keys are applied one at a time in order, and the first JSONException stops the rest. For
		// {"s":"x","m":[5],"A":"y"}, appSecret and aimFirst are set, getInt(1) throws, and appId
		// is never read. A null json is not caught.
		try
		{
			if (json.has("s"))
			{
				this.appSecret = json.getString("s");
			}
			if (json.has("w"))
			{
				this.wxAppId = json.getString("w");
			}
			if (json.has("m"))
			{
				// The array must hold at least two ints; with one element, aimFirst changes before
				// the second read fails.
				JSONArray aims = json.getJSONArray("m");
				this.aimFirst = aims.getInt(0);
				this.aimSecond = aims.getInt(1);
			}
			if (json.has("o"))
			{
				this.isAlternative = json.getBoolean("o");
			}
			if (json.has("p"))
			{
				this.reqPermission = json.getBoolean("p");
			}
			if (json.has("b"))
			{
				this.isSplashBar = json.getBoolean("b");
			}
			if (json.has("d"))
			{
				this.isDownloadPop = json.getBoolean("d");
			}
			if (json.has("l"))
			{
				this.appLabel = json.getString("l");
			}
			// Supplying appId here is what makes hasNoAppId false and lets isAdsName match.
			if (json.has("A"))
			{
				this.appId = json.getString("A");
			}
			// Upper-case keys are separate from lower-case ones: S sets splashId while s sets
			// appSecret.
			if (json.has("S")) {
				this.splashId = json.getString("S");
			}
			if (json.has("L")) {
				this.lapse = json.getInt("L");
			}
			if (json.has("B")) {
				this.bannerId = json.getString("B");
			}
			if (json.has("I")) {
				this.interstitialId = json.getString("I");
			}
			if (json.has("R")) {
				this.rewardVideoId = json.getString("R");
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

    @Override
    public String toString()
    {
        // Lines end with CRLF except the final aim line; status is not printed.
        String result = "Print Ads:\r\n";
        result += "adsName:" + adsName + "\r\n";
        result += "appName:" + this.appName + "\r\n";
        result += "appLabel:" + this.appLabel + "\r\n";
		result += "isAlternative:" + this.isAlternative + "\r\n";
		result += "reqPermission:" + this.reqPermission + "\r\n";
		result += "isSplashBar:" + this.isSplashBar + "\r\n";
		result += "isDownloadPop:" + this.isDownloadPop + "\r\n";
        result += "appId:" + this.appId + "\r\n";
        result += "appSecret:" + this.appSecret + "\r\n";
        result += "wxAppId:" + this.wxAppId + "\r\n";
        result += "splashId:" + this.splashId + "\r\n";
        result += "lapse:" + this.lapse + "\r\n";
        result += "bannerId:" + this.bannerId + "\r\n";
        result += "interstitialId:" + this.interstitialId + "\r\n";
        result += "rewardVideo:" + this.rewardVideoId + "\r\n";
        result += "aim:" + this.aimFirst + "," + this.aimSecond;
        return result;
    }
}
