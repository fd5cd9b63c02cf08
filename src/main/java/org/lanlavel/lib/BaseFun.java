/*
 * Keeps the main activity's handler in a static field set by Init, so code without the activity
 * can post a message code and a Bundle to the main thread.
 */
package org.lanlavel.lib;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Sends messages to the main activity's handler.
 */
public class BaseFun
{
	private static Handler mMainHandler = null;

	public static void Init(Handler mainHandler)
	{
		mMainHandler = mainHandler;
	}

	/**
	 * Init must have run first, or mMainHandler is null and this throws NullPointerException; the
	 * message is only queued and runs later on the handler's thread.
	 */
	public static void SendMsgToMainHandler(int what, Bundle data)
	{
		Message msg = mMainHandler.obtainMessage(what);
		msg.setData(data);
		msg.sendToTarget();
	}
}
