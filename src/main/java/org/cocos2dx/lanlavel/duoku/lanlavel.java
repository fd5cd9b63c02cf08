/*
 * Starts the game activity and moves requests that arrive from other threads onto the main thread.
 * onCreate loads the config, then gives mHandler to BaseFun, CCommonPlatform and ShareTools. Those
 * later send messages to mHandler. handleMessage then runs share work (14, 15) or passes a result
 * on to Lua (26). onDestroy shuts down the platform and the share SDK before the activity itself
 * ends.
 */
package org.cocos2dx.lanlavel.duoku;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.lanlavel.lib.BaseFun;
import org.lanlavel.lib.CGameConfig;
import org.lanlavel.lib.DMXJniHelper;
import org.lanlavel.lib.ShareTools;
import org.lanlavel.platform.CCommonPlatform;

/**
 * The main activity. Its handler runs the share requests (14, 15) on the UI thread and hands the
 * results (26) to the Lua function named "FunName", by the argument shape "FunType".
 */
public class lanlavel extends Cocos2dxActivity
{
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, which is
	 * the main thread, so every message sent here is handled there.
	 */
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			Bundle bd = msg.getData();
			switch (msg.what)
			{
			case 14:
				ShareTools.GetShared().SinaAuthorize();
				break;
			case 15:
				ShareTools.GetShared().Share_2Params(bd.getInt("platform"), bd.getString("text"),
						bd.getString("imagePath"), bd.getString("sucCallBackName"),
						bd.getString("FailedCallBackName"));
				break;
			case 26:
			{
				String funName = bd.getString("FunName");
				// A missing FunType reads as 0 and, like any code other than 1 to 3, calls
				// nothing; a missing FunName is passed on as null.
				switch (bd.getInt("FunType"))
				{
				case 1:
					DMXJniHelper.CallLuaFunction_OnGL(funName);
					break;
				case 2:
					DMXJniHelper.CallLuaFunctionBoolStr_OnGL(funName, bd.getBoolean("bp1"),
							bd.getString("sp2"));
					break;
				case 3:
					CCommonPlatform.GetShared().CallLuaFun(funName, bd.getString("par1"));
					break;
				}
			}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Load must come before CCommonPlatform.Init, which takes the Duoku appid, key and secret
		// from this config, as StartTest checks.
		CGameConfig.Load(this);
		BaseFun.Init(mHandler);
		CCommonPlatform.GetShared().Init(this, mHandler, this);
		ShareTools.GetShared().InitSDK(this, mHandler);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		CCommonPlatform.GetShared().ActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy()
	{
		// These run before super.onDestroy, while the activity is still alive; StartTest checks
		// that ShareSDK is stopped here.
		CCommonPlatform.GetShared().Destroy();
		ShareTools.GetShared().StopSDK();
		super.onDestroy();
	}
}
