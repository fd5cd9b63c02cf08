/*
 * Bridges the game's Lua side to ShareSDK for Sina Weibo binding and for sharing to Sina Weibo,
 * WeChat and WeChat Moments. GetShared creates one shared instance, and InitSDK must run before
 * any other call because they all read the stored context or handler. Share requests can be posted
 * as message 15 to that handler. Share_2Params picks a per-platform method by number, and that
 * method builds share params, installs a listener and calls share. Each listener result is put in
 * a Bundle that names a Lua function (FunName) and a FunType, and is sent through
 * BaseFun.SendMsgToMainHandler with code 26.
 */
package org.lanlavel.lib;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

import org.cocos2dx.lanlavel.duoku.R;
import org.lanlavel.platform.CCommonPlatform;

public class ShareTools 
{
	/**
	 * Holds the instance made by GetShared; the static Lua entry points below use it directly, so
	 * GetShared must have run first.
	 */
	public static ShareTools shareTools = null;
	
	// 回调消息
	public static final int AUTHORIZE_SUC = 1;
	
	public static final int SHARE_SUC = 2;
	
	public static final int SHARE_FAILED = 4;

	// 授权成功回调函数
	private String mAuthorizeSucCallBackName;
	// 分享成功回调函数
	private String mShareSucCallBackName;
	// 分享失败回调函数
	private String mShareFailedCallBackName;

	private Handler mHandler;

	private Context mContext;

	private Handler ShareHander = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case AUTHORIZE_SUC:
				DMXJniHelper.CallLuaFunction_OnGL(mAuthorizeSucCallBackName);
				break;
			case SHARE_SUC:
				DMXJniHelper.CallLuaFunction_OnGL(mShareSucCallBackName);
				break;
			}
		}
	};
	
	public static ShareTools GetShared()
	{
		if (shareTools == null)
		{
			shareTools = new ShareTools();
		}
		return shareTools;
	}
	
	public static void RemoveSinaAuthorizeLua()
	{
		shareTools.RemoveAuthorize();
	}
	
	public static void S_SetSinaWeiboUser()
	{
		shareTools.SetSinaWeiboUser();
	}
	
	/**
	 * Must run before any other instance method. It stores the context used for getPlatform and
	 * string lookups and the handler that receives posted requests, then initialises ShareSDK.
	 */
	public void InitSDK(Context context, Handler hl) 
	{
		mContext = context;
		mHandler = hl;
		ShareSDK.initSDK(mContext);
	}

	public void StopSDK() 
	{
		ShareSDK.stopSDK(mContext);
	}

	// 发送新浪微博授权事件
	public void Send_SinaAuthorize_Msg()
	{
		// Posts message 14 with no payload to the handler stored by InitSDK.
		Message msg = mHandler.obtainMessage();
		msg.what = 14;
		msg.sendToTarget();
	}

	// 指定平台是否被授权
	public boolean Is_Authorized(int platform)
	{
		return false;
	}

	// 解除新浪微博授权
	public void RemoveAuthorize()
	{
		// After dropping the stored Weibo account, tells Lua SetBindSinaWeibo the account is
		// unbound: FunType 2, bp1 false and an empty sp2. The authorize error and cancel paths
		// send the same payload.
		Platform weibo = ShareSDK.getPlatform(mContext, SinaWeibo.NAME);
		weibo.removeAccount();
		Bundle bd = new Bundle();
		bd.putString("FunName", "SetBindSinaWeibo");
		bd.putInt("FunType", 2);
		bd.putBoolean("bp1", false);
		bd.putString("sp2", "");
		BaseFun.SendMsgToMainHandler(26, bd);
	}
	
	// 设置绑定新浪微博用户显示
	public void SetSinaWeiboUser()
	{
		Platform weibo = ShareSDK.getPlatform(mContext, SinaWeibo.NAME);
		String nickname = weibo.getDb().getUserName();
		// Nothing is sent when no usable nickname is stored: null, empty or "-1" all return early,
		// so the Lua side keeps its current display.
		if (nickname == null || "-1".equals(nickname) || nickname.length() == 0)
		{
			return;
		}
		Bundle bd = new Bundle();
		bd.putString("FunName", "SetBindSinaWeibo");
		bd.putInt("FunType", 2);
		bd.putBoolean("bp1", true);
		bd.putString("sp2", nickname);
		BaseFun.SendMsgToMainHandler(26, bd);
	}
	
	// 新浪微博授权
	public void SinaAuthorize()
	{
		Platform weibo = ShareSDK.getPlatform(mContext, SinaWeibo.NAME);
		// The listener must be set before authorize(), since the result arrives only through it.
		// Success reads the nickname from the platform's db and sends bp1 true with that name;
		// error and cancel both send bp1 false with an empty name.
		weibo.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform plat, int action, Throwable t) 
			{
				Bundle bd = new Bundle();
				bd.putString("FunName", "SetBindSinaWeibo");
				bd.putInt("FunType", 2);
				bd.putBoolean("bp1", false);
				bd.putString("sp2", "");
				BaseFun.SendMsgToMainHandler(26, bd);
			}
			
			@Override
			public void onComplete(Platform plat, int action,
					HashMap<String, Object> res) {
				String nickname = plat.getDb().getUserName();
				Bundle bd = new Bundle();
				bd.putString("FunName", "SetBindSinaWeibo");
				bd.putInt("FunType", 2);
				bd.putBoolean("bp1", true);
				bd.putString("sp2", nickname);
				BaseFun.SendMsgToMainHandler(26, bd);
			}
			
			@Override
			public void onCancel(Platform plat, int action) {
				Bundle bd = new Bundle();
				bd.putString("FunName", "SetBindSinaWeibo");
				bd.putInt("FunType", 2);
				bd.putBoolean("bp1", false);
				bd.putString("sp2", "");
				BaseFun.SendMsgToMainHandler(26, bd);
			}
		});
		weibo.authorize();
	}

	// 发送带两个参数的分享事件

	public void Send_Share_2Params_Msg(int plateform, String text,
			String imagePath, String sucCallBackName, String failedCallBackName)
	{

		Message msg = mHandler.obtainMessage();
		msg.what = 15;
		Bundle bundle = new Bundle();

		// Keys match Share_2Params' parameters, except that the failure callback is stored under
		// "FailedCallBackName", so a reader must use that exact spelling.
		bundle.putInt("platform", plateform);
		bundle.putString("text", text);
		bundle.putString("imagePath", imagePath);
		bundle.putString("sucCallBackName", sucCallBackName);
		bundle.putString("FailedCallBackName", failedCallBackName);
		// 将数据发送到主线程执行
		msg.setData(bundle);
		msg.sendToTarget();
	}

	// 分享，按平台分发文本和图片
	public void Share_2Params(int plateform, String text, String imagePath,
			String sucCallBackName, String failedCallBackName) 
	{
		// Platform codes are 1 Weibo, 2 WeChat, 3 Moments and 4 QQ. Any other value shares nothing
		// and fires no callback.
		switch (plateform) 
		{
		case 1: // 新浪微博
		{
			Share_To_SinaWeibo(text, imagePath, sucCallBackName,
					failedCallBackName);
		}
			break;
		case 2: // 微信
		{
			Share_To_Wx(text, imagePath, sucCallBackName, failedCallBackName);
		}
			break;
		case 3: // 微信朋友圈
		{
			Share_To_WxFriends(text, imagePath, sucCallBackName,
					failedCallBackName);
		}
			break;
		case 4: // QQ
		{
			CCommonPlatform.GetShared().Share_To_QQ(text, imagePath,
					sucCallBackName, failedCallBackName);
		}
			break;
		}
	}

	// 分享到新浪微博
	public void Share_To_SinaWeibo(String text, String imagePath,
			String sucCallBackName, String failedCallBackName) 
	{
		Platform weibo = ShareSDK.getPlatform(mContext, SinaWeibo.NAME);
		SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
		sp.text = text;
		sp.imagePath = imagePath;

		// Success calls sucCallBackName with FunType 1 and no argument. Error calls
		// failedCallBackName with FunType 3 and the localized weibosharedfailed text in par1.
		// Cancel uses that same callback with par1 "cancel", so Lua tells cancel from failure by
		// par1.
		weibo.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform plat, int action, Throwable t) {

				Bundle bd = new Bundle();
				bd.putString("FunName", failedCallBackName);
				bd.putInt("FunType", 3);
				bd.putString("par1", mContext.getString(R.string.weibosharedfailed));

				// 将数据发送到主线程执行
				BaseFun.SendMsgToMainHandler(26, bd);
			}

			@Override
			public void onComplete(Platform plat, int action,
					HashMap<String, Object> res) {
				Bundle bd = new Bundle();
				bd.putString("FunName", sucCallBackName);
				bd.putInt("FunType", 1);

				// 将数据发送到主线程执行
				BaseFun.SendMsgToMainHandler(26, bd);
			}

			@Override
			public void onCancel(Platform plat, int action) {

				Bundle bd = new Bundle();
				bd.putString("FunName", failedCallBackName);
				bd.putInt("FunType", 3);
				bd.putString("par1", "cancel");

				// 将数据发送到主线程执行
				BaseFun.SendMsgToMainHandler(26, bd);
			}
		});
		weibo.share(sp);
	}

	// 分享到微信
	public void Share_To_Wx(String text, String imagePath, String sucCallBackName,
			String failedCallBackName) 
	{
		// 修改imagePath
		int pos = imagePath.lastIndexOf("/");
		// The file name is the text after the last '/', or the whole path when there is none,
		// since lastIndexOf gives -1 and substring(0) keeps everything. A non-empty screenshot dir
		// is joined by plain concatenation, so it must end with a separator: "/a/b/shot.png" with
		// "/sdcard/shots/" gives "/sdcard/shots/shot.png". A null or empty dir keeps the original
		// path.
		String filename = imagePath.substring(pos + 1);
		String screenShotDir = DMXJniHelper.GetScreenShotDir();
		String s;
		if (screenShotDir != null && screenShotDir.length() > 0) 
		{
			s= screenShotDir + filename;
		}
		else
		{
			s = imagePath;
		}
		
		Platform wx = ShareSDK.getPlatform(mContext, Wechat.NAME);
		Wechat.ShareParams sp = new Wechat.ShareParams();
		sp.imagePath = s;
		sp.shareType = 2;
		sp.text = text;
		sp.title = "dmx";

		// Same result mapping as the Weibo share, but with the wxsharedfailed text on error and a
		// debug log on error and on success.
		wx.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform plat, int action, Throwable t) 
			{
				Bundle bd = new Bundle();
				bd.putString("FunName", failedCallBackName);
				bd.putInt("FunType", 3);
				bd.putString("par1", mContext.getString(R.string.wxsharedfailed));

				// 将数据发送到主线程执行
				BaseFun.SendMsgToMainHandler(26, bd);
				Log.d("dmx", "[dmx] wx onError");
			}

			@Override
			public void onComplete(Platform plat, int action,
					HashMap<String, Object> res) 
			{
				Bundle bd = new Bundle();
				bd.putString("FunName", sucCallBackName);
				bd.putInt("FunType", 1);

				// 将数据发送到主线程执行
				BaseFun.SendMsgToMainHandler(26, bd);
				Log.d("dmx", "[dmx] wx onComplete");
			}

			@Override
			public void onCancel(Platform plat, int action) {

				Bundle bd = new Bundle();
				bd.putString("FunName", failedCallBackName);
				bd.putInt("FunType", 3);
				bd.putString("par1", "cancel");

				// 将数据发送到主线程执行
				BaseFun.SendMsgToMainHandler(26, bd);
			}
		});
		wx.share(sp);
	}

	public String getSDPath()
	{ 
	    // Returns the primary external storage root as a path string.
	    return Environment.getExternalStorageDirectory().toString(); 
	}
	
	// 分享到微信朋友圈
	public void Share_To_WxFriends(String text, String imagePath,
			String sucCallBackName, String failedCallBackName) 
	{
		// 修改imagePath
		int pos = imagePath.lastIndexOf("/");
		// Same path rewrite as Share_To_Wx.
		String filename = imagePath.substring(pos + 1);
		String screenShotDir = DMXJniHelper.GetScreenShotDir();
		String s;
		if (screenShotDir != null && screenShotDir.length() > 0) {
			s = screenShotDir + filename;
		} else {
			s = imagePath;
		}
		// Uses the Moments platform instead of Wechat; the params and listener otherwise match
		// Share_To_Wx, including the wxsharedfailed text.
		Platform wxfriends = ShareSDK
				.getPlatform(mContext, WechatMoments.NAME);
		WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
		sp.imagePath = s;
		sp.text = text;
		sp.shareType = 2;
		sp.title = "dmx";

		wxfriends.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform plat, int action, Throwable t) 
			{
				Bundle bd = new Bundle();
				bd.putString("FunName", failedCallBackName);
				bd.putInt("FunType", 3);
				bd.putString("par1", mContext.getString(R.string.wxsharedfailed));

				// 将数据发送到主线程执行
				BaseFun.SendMsgToMainHandler(26, bd);
				Log.d("dmx", "[dmx] wxfriends onError");
			}

			@Override
			public void onComplete(Platform plat, int action,
					HashMap<String, Object> res) {
				Bundle bd = new Bundle();
				bd.putString("FunName", sucCallBackName);
				bd.putInt("FunType", 1);

				// 将数据发送到主线程执行
				BaseFun.SendMsgToMainHandler(26, bd);
				Log.d("dmx", "[dmx] wxfriends onComplete");
			}

			@Override
			public void onCancel(Platform plat, int action) {

				Bundle bd = new Bundle();
				bd.putString("FunName", failedCallBackName);
				bd.putInt("FunType", 3);
				bd.putString("par1", "cancel");

				// 将数据发送到主线程执行
				BaseFun.SendMsgToMainHandler(26, bd);
			}
		});
		wxfriends.share(sp);
	}
}
