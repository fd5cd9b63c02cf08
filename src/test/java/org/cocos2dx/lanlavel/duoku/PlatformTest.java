/*
 * Checks how CCommonPlatform turns Duoku sign-in, account switch, top-up and quit into Lua calls
 * and toasts. Each test hands an account to DkPlatform and calls a *_Lua entry. lua() then runs
 * the queued answers and returns the Lua calls in order.
 */
package org.cocos2dx.lanlavel.duoku;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.entry.DkBaseUserInfo;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.lanlavel.platform.CCommonPlatform;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class PlatformTest extends AppCase
{
	/**
	 * The user name also fills the fourth slot, the nickname.
	 */
	private static final String TOM_LOGIN = "LoginCommon([\"u1\",\"Tom\",\"s1\",\"Tom\"])";

	/**
	 * Leaves a signed-in session and drains its Lua calls, so later asserts see only their own.
	 */
	private static void signIn(String uid, String userName, String sessionId)
	{
		DkPlatform.getInstance().handInAccount(new DkBaseUserInfo(uid, userName, sessionId));
		CCommonPlatform.Login_Lua();
		lua();
	}

	@Test
	public void loginSendsTheAccountToLua()
	{
		DkPlatform.getInstance().handInAccount(new DkBaseUserInfo("u1", "Tom", "s1"));
		CCommonPlatform.Login_Lua();
		// StopLoading comes first, then the account goes to Lua.
		assertEquals(Arrays.asList("StopLoading()", TOM_LOGIN), lua());
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancelledLoginOnlyStopsLoading()
	{
		// A null account makes the login answer report cancel, so only loading stops and the
		// cancel toast shows.
		DkPlatform.getInstance().handInAccount(null);
		CCommonPlatform.Login_Lua();
		assertEquals(Arrays.asList("StopLoading()"), lua());
		assertEquals("用户取消登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void accountSwitchWhileSignedInSendsOnlyTheNewUserName()
	{
		// While signed in, a switch only renames the user in Lua; the full login follows on the
		// next Login_Lua.
		signIn("u2", "Ann", "s2");
		DkPlatform.getInstance().handInAccount(new DkBaseUserInfo("u1", "Tom", "s1"));
		CCommonPlatform.AccountSwitch_Lua();
		assertEquals(Arrays.asList("StopLoading()", "Login_2_Set_User_Name(Tom)"), lua());

		CCommonPlatform.Login_Lua();
		assertEquals(Arrays.asList("StopLoading()", TOM_LOGIN), lua());
	}

	@Test
	public void accountSwitchWhileSignedOutRunsTheFullLogin()
	{
		signIn("u2", "Ann", "s2");
		// Quitting signs out of Duoku, so the next switch runs the full login instead of the
		// rename.
		CCommonPlatform.QuitGame_Lua();
		lua();
		DkPlatform.getInstance().handInAccount(new DkBaseUserInfo("u1", "Tom", "s1"));
		CCommonPlatform.AccountSwitch_Lua();
		assertEquals(Arrays.asList("StopLoading()", TOM_LOGIN), lua());
	}

	@Test
	public void topUpAsksDuokuToChargeInWholeYuan()
	{
		// An amount of 650 is charged as 6 at ratio 100, with the fraction dropped (6, not 7); the
		// appid "100000" comes from the config.
		CCommonPlatform.TopUp_Lua("1", "order-7", "gold", 650f, "s1");
		shadowOf(Looper.getMainLooper()).idle();
		assertArrayEquals(new Object[] { 100, "gold", "order-7", 6, "100000" },
				DkPlatform.getInstance().lastPayment);
		// The order check logs the order id under tag "test"; the last such line must name this
		// order.
		List<ShadowLog.LogItem> orderChecks = ShadowLog.getLogsForTag("test");
		assertEquals("orderid == order-7", orderChecks.get(orderChecks.size() - 1).msg);
		assertEquals(Arrays.asList("StopLoading()"), lua());
	}

	@Test
	public void quitSignsOutAndTellsLua()
	{
		signIn("u1", "Tom", "s1");
		CCommonPlatform.QuitGame_Lua();
		// Quit tells Lua and also signs out of Duoku.
		assertEquals(Arrays.asList("G_log_out()"), lua());
		assertFalse(DkPlatform.getInstance().dkIsLogined());
	}
}
