/*
 * Lazily builds one shared AdConfig each for csj, gdt and every other name, kept in static fields,
 * so all callers see the same mutable instances. The Context given on the first call fixes appName
 * and the built-in IDs; later Contexts are ignored.
 */
package ads;

import android.content.Context;

public class AdConfigCache
{
	/** 缓存的是穿山甲的配置 */
	protected static AdConfig csjConfig = null;
	/** 缓存的是广点通的配置 */
	protected static AdConfig gdtConfig = null;
	/** 缓存一个空的配置 */
	protected static AdConfig noneConfig = null;

	public static AdConfig getCsjConfig(Context context)
	{
		if (csjConfig == null)
		{
			csjConfig = AdConfig.createCsj(context);
		}
		return csjConfig;
	}
	public static AdConfig getGdtConfig(Context context)
	{
		if (gdtConfig == null)
		{
			gdtConfig = AdConfig.createGdt(context);
		}
		return gdtConfig;
	}
	public static AdConfig getConfig(Context context, String adsName)
	{
		// adsName must be non-null. Any name other than csj or gdt returns the shared none config.
		if (adsName.equals("csj"))
		{
			return getCsjConfig(context);
		}
		else if (adsName.equals("gdt"))
		{
			return getGdtConfig(context);
		}
		return getNoneConfig(context);
	}
	public static AdConfig getNoneConfig(Context context)
	{
		if (noneConfig == null)
		{
			noneConfig = AdConfig.createNone(context);
		}
		return noneConfig;
	}
}
