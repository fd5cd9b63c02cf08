/*
 * Stand-in for the cocos2d-x engine's Lua bridge (not rebuilt: there is no Lua VM here).
 * Each call to a Lua global function is written as one log line, tag "Lua", "name(value)".
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge
{
	public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value)
	{
		Log.i("Lua", luaFunctionName + "(" + value + ")");
		// This stub always returns 0; the engine's bridge returns the result of its native Lua
		// call.
		return 0;
	}
}
