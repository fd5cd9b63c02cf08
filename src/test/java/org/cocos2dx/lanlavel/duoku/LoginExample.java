/*
 * A runnable walkthrough that starts the activity, signs one player in through CCommonPlatform and
 * prints every log line, Lua calls included, to standard output.
 */
package org.cocos2dx.lanlavel.duoku;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.entry.DkBaseUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanlavel.platform.CCommonPlatform;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start example (README): starts lanlavel, signs a player in as the game's Lua scripts do,
 * and prints the log, with the Lua calls that come back (tag "Lua").
 */
@RunWith(RobolectricTestRunner.class)
public class LoginExample
{
	@Test
	public void run()
	{
		// Sends Robolectric's log to the console so that the run can be read.
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(lanlavel.class).setup();
		// The account must be in place before the posted login answer runs, because that answer
		// reads it then.
		DkPlatform.getInstance().handInAccount(new DkBaseUserInfo("10001", "player", "session-1"));
		CCommonPlatform.Login_Lua();
		// Without this idle the login answer stays queued and no Lua call is printed.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
