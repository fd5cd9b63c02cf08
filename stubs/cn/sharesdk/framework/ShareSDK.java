/*
 * Stand-in for ShareSDK's entry point (the share networks are not rebuilt).
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK
{
	/** The context given to initSDK, null once stopSDK has run. */
	public static Context initialised;

	public static void initSDK(Context context)
	{
		initialised = context;
	}

	public static void stopSDK(Context context)
	{
		initialised = null;
	}

	public static Platform getPlatform(Context context, String name)
	{
		return new Platform(context, name);
	}
}
