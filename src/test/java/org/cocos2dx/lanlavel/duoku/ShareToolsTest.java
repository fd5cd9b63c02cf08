/*
 * Checks ShareTools' Weibo binding and its shares to Weibo (code 1) and the two WeChat targets (2,
 * 3), as seen in the Lua calls. Platform.signInNext decides how the next Weibo sign-in ends. A
 * share succeeds only when its image file exists, so the tests create real files under the cache
 * and screen-shot dirs.
 */
package org.cocos2dx.lanlavel.duoku;

import static org.junit.Assert.assertEquals;

import cn.sharesdk.framework.Platform;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.lanlavel.lib.DMXJniHelper;
import org.lanlavel.lib.ShareTools;
import org.robolectric.Robolectric;

public class ShareToolsTest extends AppCase
{
	/**
	 * Bound sends [true, user name]; unbound sends false with an empty name, not null.
	 */
	private static final String BOUND = "SetBindSinaWeibo([true,\"weibo-user\"])";
	private static final String UNBOUND = "SetBindSinaWeibo([false,\"\"])";

	private static void signInToWeibo(String userName)
	{
		Platform.signInNext(userName);
		ShareTools.GetShared().Send_SinaAuthorize_Msg();
	}

	private static void share(int platform, String imagePath)
	{
		ShareTools.GetShared().Send_Share_2Params_Msg(platform, "text", imagePath, "OnShared",
				"OnShareFailed");
	}

	/**
	 * Creates an empty file and its parent dirs, since a share succeeds only for a readable
	 * regular file.
	 */
	private File file(String dir, String name) throws IOException
	{
		File file = new File(dir, name);
		file.getParentFile().mkdirs();
		file.createNewFile();
		return file;
	}

	@Test
	public void weiboSignInReportsTheUserOrUnbound()
	{
		signInToWeibo("weibo-user");
		assertEquals(Arrays.asList(BOUND), lua());
		// A null user name ends the sign-in as cancelled, which reports unbound.
		signInToWeibo(null);
		assertEquals(Arrays.asList(UNBOUND), lua());
	}

	@Test
	public void boundWeiboUserIsShownAlsoAfterARestart()
	{
		// With nothing bound, S_SetSinaWeiboUser calls no Lua function at all.
		ShareTools.S_SetSinaWeiboUser();
		assertEquals(Collections.emptyList(), lua());

		signInToWeibo("weibo-user");
		lua();
		// A new activity reads the same SharedPreferences, so the binding made before is still
		// reported.
		Robolectric.buildActivity(lanlavel.class).setup();
		ShareTools.S_SetSinaWeiboUser();
		assertEquals(Arrays.asList(BOUND), lua());
	}

	@Test
	public void unbindReportsUnboundAndForgetsTheUser()
	{
		signInToWeibo("weibo-user");
		lua();
		ShareTools.RemoveSinaAuthorizeLua();
		assertEquals(Arrays.asList(UNBOUND), lua());
		// After removal the user is gone, so this again reports nothing.
		ShareTools.S_SetSinaWeiboUser();
		assertEquals(Collections.emptyList(), lua());
	}

	@Test
	public void weiboShareCallsSuccessOrFailureWithItsText() throws IOException
	{
		// Weibo shares the given path as it is; success calls the named function with no argument.
		share(1, file(activity.getCacheDir().getPath(), "shot.png").getPath());
		assertEquals(Arrays.asList("OnShared()"), lua());
		// Failure passes the Weibo failure text as the argument.
		share(1, activity.getCacheDir() + "/missing.png");
		assertEquals(Arrays.asList("OnShareFailed(新浪微博分享失败)"), lua());
	}

	@Test
	public void wechatSharesTakeTheImageFromTheScreenShotDir() throws IOException
	{
		// For WeChat only the file name counts: /game/shots/shot.png succeeds because shot.png
		// exists in the screen-shot dir, while other.png, present only in the cache, fails.
		file(DMXJniHelper.GetScreenShotDir(), "shot.png");
		String elsewhere = file(activity.getCacheDir().getPath(), "other.png").getPath();
		for (int platform = 2; platform <= 3; platform++)
		{
			share(platform, "/game/shots/shot.png");
			assertEquals(Arrays.asList("OnShared()"), lua());
			share(platform, elsewhere);
			assertEquals(Arrays.asList("OnShareFailed(微信分享失败)"), lua());
		}
	}

	@Test
	public void otherPlatformCodesCallNoLuaFunction() throws IOException
	{
		String image = file(DMXJniHelper.GetScreenShotDir(), "shot.png").getPath();
		// Codes 4 and 5 call neither callback, even with an existing image.
		share(4, image);
		share(5, image);
		assertEquals(Collections.emptyList(), lua());
	}
}
