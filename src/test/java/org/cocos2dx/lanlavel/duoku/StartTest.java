/*
 * Checks what onCreate and onDestroy do to the SDKs. Duoku gets the activity, the config's appid,
 * key and secret, the online-game category and portrait orientation. ShareSDK is started with the
 * activity and stopped again on destroy.
 */
package org.cocos2dx.lanlavel.duoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import cn.sharesdk.framework.ShareSDK;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkPlatformSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void startInitialisesDuokuFromTheConfigAndShareSdk()
	{
		ActivityController<lanlavel> controller = Robolectric.buildActivity(lanlavel.class).setup();
		DkPlatform duoku = DkPlatform.getInstance();
		assertSame(controller.get(), duoku.context);
		// These three values are read through CGameConfig from the gameconfig.txt asset.
		assertEquals("100000", duoku.settings.appid);
		assertEquals("game-appkey", duoku.settings.appkey);
		assertEquals("game-appsecret", duoku.settings.appSecret);
		assertEquals(DkPlatformSettings.GameCategory.ONLINE_Game, duoku.settings.gameCategory);
		assertEquals(DkPlatformSettings.SCREEN_ORIENTATION_PORTRAIT, duoku.screenOrientation);
		assertSame(controller.get(), ShareSDK.initialised);

		// destroy() runs onDestroy, whose ShareTools.StopSDK clears ShareSDK.initialised.
		controller.destroy();
		assertNull(ShareSDK.initialised);
	}
}
