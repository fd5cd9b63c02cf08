/*
 * Stand-in for ShareSDK's account store: the user name of each platform is kept in the app's
 * SharedPreferences, so a binding outlasts a restart.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

public class PlatformDb
{
	private final SharedPreferences store;
	private final String platformName;

	PlatformDb(Context context, String platformName)
	{
		store = context.getSharedPreferences("sharesdk", Context.MODE_PRIVATE);
		this.platformName = platformName;
	}

	public String getUserName()
	{
		return store.getString(platformName, null);
	}

	void putUserName(String userName)
	{
		store.edit().putString(platformName, userName).apply();
	}

	void removeAccount()
	{
		store.edit().remove(platformName).apply();
	}
}
