/*
 * Base platform adapter, an Activity subclass whose empty hooks a platform class overrides. Init
 * must be called first: it stores the handler, context and main program object, then calls initSDK
 * so an override can use those fields.
 */
package org.lanlavel.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import org.cocos2dx.lanlavel.duoku.lanlavel;

public class CCommonPlatformBase extends Activity
{
	// UI更新句柄
	public Handler mHander = null;

	// 上下文
	public Context mcontext = null;

	// 主程序接口
	public lanlavel mdmx = null;

	public boolean mCheckedSDKUpdate = false;
	
	// 平台初始化
	public void initSDK()
	{
		Log.d("dmx", "[dmx] call parent's initSDK");
	}

	// 平台释放
	public void Destroy()
	{
		
	}
	
	// 相应面板分享
	public void Share_To_QQ(String text, String imagePath,
			String sucCallBackName, String failedCallBackName) 
	{
	}
	
	// 页面关闭事件
	public void ActivityResult(int requestCode, int resultCode, Intent data)
	{
		
	}
	
	// 平台初始化
	public void Init(Context context, Handler hander, lanlavel dmx)
	{
		mHander = hander;
		mcontext = context;
		mdmx = dmx;
		initSDK();
	}
}
