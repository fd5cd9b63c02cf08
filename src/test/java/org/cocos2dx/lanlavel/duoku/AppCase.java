/*
 * Base for tests that need the real activity: each test gets a freshly started lanlavel. lua()
 * turns the "Lua" log lines written by the bridge into a list of calls.
 */
package org.cocos2dx.lanlavel.duoku;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts lanlavel as the system would, and reads the Lua calls that the engine stand-in logs. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase
{
	protected lanlavel activity;

	@Before
	public void start()
	{
		// setup() drives create, start and resume, so onCreate has loaded the config and started
		// the SDKs before each test.
		activity = Robolectric.buildActivity(lanlavel.class).setup().get();
	}

	/** Runs what is posted to the main looper, then gives the Lua calls made since the last look. */
	protected static List<String> lua()
	{
		// Idling first runs posted work, such as the Duoku login answer and handler messages, so
		// their Lua calls are logged before reading.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Lua"))
		{
			calls.add(item.msg);
		}
		// reset clears every tag, so the next lua() sees only later calls; earlier log lines of
		// other tags are gone too.
		ShadowLog.reset();
		return calls;
	}
}
