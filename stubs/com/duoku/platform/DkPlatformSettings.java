/*
 * Stand-in for the Duoku SDK's settings (sign-in and billing service not rebuilt): it keeps what
 * it is given.
 */
package com.duoku.platform;

public class DkPlatformSettings
{
	public enum GameCategory { ONLINE_Game }

	public static final int SCREEN_ORIENTATION_PORTRAIT = 1;

	public GameCategory gameCategory;
	public String appid;
	public String appkey;
	public String appSecret;

	public void setGameCategory(GameCategory category)
	{
		gameCategory = category;
	}

	public void setmAppid(String appid)
	{
		this.appid = appid;
	}

	public void setmAppkey(String appkey)
	{
		this.appkey = appkey;
	}

	public void setmApp_secret(String appSecret)
	{
		this.appSecret = appSecret;
	}
}
