/*
 * Builds the argument string for calls to Lua global functions. CallLuaFunctionOnePar and
 * LoginCommon send it straight to the engine bridge on the caller's thread, while the _OnGL
 * members go through CCommonPlatform.CallLuaFun. Lua always receives exactly one string argument,
 * empty when there is nothing to pass.
 */
package org.lanlavel.lib;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONArray;
import org.lanlavel.platform.CCommonPlatform;

/**
 * Calls the game's Lua global functions. Several values go as one JSON array string; the "_OnGL"
 * members run on the main activity's GL thread.
 */
public class DMXJniHelper
{
	public static void CallLuaFunctionOnePar(String funName, String value)
	{
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(funName, value);
	}

	public static void CallLuaFunction_OnGL(String funName)
	{
		// Sends an empty argument; with the logging bridge, StopLoading_OnGL shows up as
		// "StopLoading()".
		CCommonPlatform.GetShared().CallLuaFun(funName, "");
	}

	public static void CallLuaFunctionBoolStr_OnGL(String funName, boolean b, String s)
	{
		// Example: (true, "weibo-user") gives [true,"weibo-user"]; the boolean stays a JSON
		// boolean, not a string.
		CCommonPlatform.GetShared().CallLuaFun(funName, new JSONArray(Arrays.asList(b, s)).toString());
	}

	public static void LoginCommon(String uid, String userName, String sessionId, String nickName)
	{
		// Example: ("u1", "Tom", "s1", "Tom") gives LoginCommon(["u1","Tom","s1","Tom"]); the
		// order uid, user name, session, nickname is what Lua reads.
		CallLuaFunctionOnePar("LoginCommon",
				new JSONArray(Arrays.asList(uid, userName, sessionId, nickName)).toString());
	}

	public static void StopLoading_OnGL()
	{
		CallLuaFunction_OnGL("StopLoading");
	}

	// ends in "/": ShareTools joins file names to it directly
	public static String GetScreenShotDir()
	{
		// Example: an SD path "/sdcard" gives "/sdcard/dmx/".
		return ShareTools.GetShared().getSDPath() + "/dmx/";
	}
}
