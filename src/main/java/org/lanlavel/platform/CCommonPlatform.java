/*
 * Connects the Duoku login and payment SDK to Lua through one shared instance. The static Lua
 * entry points forward to that instance. Login and TopUp do not call the SDK themselves: they post
 * MSG_LOG_IN or MSG_TOP_UP to mPlatformHandler, which goes through CallPlatformFun to Login_Msg or
 * TopUp_ProMsg. Results return to Lua through mdmx.runOnGLThread. AccountSwitch sets
 * mSwitchingAccount, and the login callback reads it to choose between a name update and the full
 * login.
 */
package org.lanlavel.platform;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkPlatformSettings;
import com.duoku.platform.DkProCallbackListener;
import com.duoku.platform.entry.DkBaseUserInfo;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.lanlavel.lib.CGameConfig;
import org.lanlavel.lib.CKeyValue;
import org.lanlavel.lib.DMXJniHelper;

public class CCommonPlatform extends CCommonPlatformBase 
{
	private static CCommonPlatform commonplat = null;

	public static final int MSG_LOG_IN          =1;
	public static final int MSG_TOP_UP              =2;
	// --------现在使用的参数----------------
	private static String appId_DkDemo = "";
	protected static String appKey_DkDemo = "";
	protected static String appSecret_DkDemo = "";

	private DkProCallbackListener.OnExitChargeCenterListener mOnExitChargeCenterListener;
	private String userId = "";

	/**
	 * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
	 * first calls GetShared; that thread needs one.
	 */
	private Handler mPlatformHandler = new Handler() 
	{
		 @Override
		 public void handleMessage(Message msg) 
		 {
			 switch (msg.what)
			 {
			 case MSG_LOG_IN:
			 {
				 GetShared().CallPlatformFun(0, null);
			 }
			 break;
			 case MSG_TOP_UP:
			 {
				 GetShared().CallPlatformFun(1, msg.getData());
			 }
			 break;
			 }
		 }
   };

	public static CCommonPlatform GetShared() 
	{
		if (commonplat == null) 
		{
			commonplat = new CCommonPlatform();
		}

		return commonplat;
	}

	@Override
	public void Destroy()
	{
	}

	/**
	 * msgid 0 logs in and ignores bd. msgid 1 needs bd to hold the keys TopUp writes, with price
	 * stored as an int.
	 */
	public void CallPlatformFun(int msgid, Bundle bd)
	{
		switch (msgid)
		{

		case 0: 
		{
			Login_Msg();
		}
			break;

		case 1:
		{
			String count = bd.getString("count");
			String app_order = bd.getString("app_order");
			String pname = bd.getString("pname");
			int price = bd.getInt("price");
			String  severName= bd.getString("severName");
			TopUp_ProMsg(count,app_order,pname,price,severName);
		}
			break;
		}
	}
	
	public static void Login_Lua() {
		GetShared().Login();
	}

	public static void AccountSwitch_Lua() {
		GetShared().AccountSwitch();
	}

	public static void TopUp_Lua(String count, String app_order, String pname, float price,String  severName) {
		GetShared().TopUp(count, app_order, pname, price,severName);
	}

	public static void QuitGame_Lua() {
		GetShared().QuitGame();
	}

	public static void getUserCenter_lua() {
		GetShared().getUserCenter();
	}

	@Override
	public void initSDK() 
	{
		appId_DkDemo = CGameConfig.appid;
		// appid is read directly; key and secret are optional entries and stay empty when
		// GetValueByKey returns null.
		CKeyValue kv = CGameConfig.GetValueByKey("appkey");
		if (kv != null)
		{
			appKey_DkDemo = kv.m_StringValue;
		}
		kv = CGameConfig.GetValueByKey("appsecret");
		if (kv != null)
		{
			appSecret_DkDemo = kv.m_StringValue;
		}

		DkPlatformSettings appInfo = new DkPlatformSettings();

		appInfo.setGameCategory(DkPlatformSettings.GameCategory.ONLINE_Game);
		appInfo.setmAppid(appId_DkDemo);
		appInfo.setmAppkey(appKey_DkDemo);
		appInfo.setmApp_secret(appSecret_DkDemo);
		// 此接口必须在setting接口设置正确的信息以后调用
		DkPlatform.getInstance().init(mcontext, appInfo);
		// 设置横竖屏
		DkPlatform.getInstance().dkSetScreenOrientation(DkPlatformSettings.SCREEN_ORIENTATION_PORTRAIT);
		Log.d("dmx", "[dmx]initSDK, initSDK is Client_Id "+appId_DkDemo);
	}

	// 登录
	private boolean mSwitchingAccount = false;

	/**
	 * mSwitchingAccount set to true makes the next successful login only update the user name,
	 * instead of running the full login. A plain Login clears it.
	 */
	public void Login() 
	{
		mSwitchingAccount = false;
		// Only resets the flag and queues MSG_LOG_IN; the SDK login runs later in Login_Msg on the
		// handler's thread.
		Message msg = GetShared().mPlatformHandler.obtainMessage();
		msg.what = MSG_LOG_IN;
		msg.sendToTarget();
	}

	public void CallLuaFun(final String FunName, final String value) 
	{
		mdmx.runOnGLThread(new Runnable() {
			public void run() {
				DMXJniHelper.CallLuaFunctionOnePar(FunName, value);
			}
		});
	}

	public void CallLuaLoginCommon(final String uid, final String userName, final String sessionid) {
		mdmx.runOnGLThread(new Runnable() {
			public void run() {
				DMXJniHelper.LoginCommon(uid, userName, sessionid, userName);
			}
		});
	}

	public void Login_Msg()
	{
		// On success the uid is cached in userId. A pending switch sends only the new user name to
		// Lua and clears the flag; otherwise the full login gets uid, name and session id. Other
		// result codes only stop the loading indicator.
		DkPlatform.getInstance().dkLogin(mdmx, new DkProCallbackListener.OnLoginProcessListener() 
		{
			@Override
			public void onLoginProcess(int resultCode) 
			{
				// loading 关闭
				DMXJniHelper.StopLoading_OnGL();
				switch (resultCode) 
				{
				case 1021: // 登录成功
				{
					Toast.makeText(mcontext, "登录成功", Toast.LENGTH_LONG).show();
					DkBaseUserInfo baseInfo = DkPlatform.getInstance().dkGetMyBaseInfo(mcontext);
					userId = baseInfo.getUid();
					if (mSwitchingAccount) {
						CallLuaFun("Login_2_Set_User_Name", baseInfo.getUserName());
						mSwitchingAccount = false;
					} else {
						CallLuaLoginCommon(baseInfo.getUid(),baseInfo.getUserName(),baseInfo.getSessionId());
					}

					break;
				}
				case 1106: // 用户取消登录
				{
					Toast.makeText(mcontext, "用户取消登录", Toast.LENGTH_LONG).show();
					break;
				}
				default:
					break;
				}

			}

		});

		// Registered again on every login; it calls the Lua global G_log_out with an empty string.
		DkPlatform.getInstance().dkSetOnUserLogoutListener(new DkProCallbackListener.OnUserLogoutLister() {

			@Override
			public void onUserLogout() 
			{
				// 注销回调
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("G_log_out",
						"");

			}
		});
	}

	// 切换账号
	public void AccountSwitch()
	{
		if (DkPlatform.getInstance().dkIsLogined())
		{
			// Only a switch in the account centre updates the user name; a login from signed out
			// runs the full login.
			mSwitchingAccount = true;
			DkPlatform.getInstance().dkAccountManager(mdmx);
		}
		else
		{
			Login();
		}
	}

	// 退出游戏
	public void QuitGame() 
	{
		// Clearing the flag first stops a later login from being treated as a switch.
		mSwitchingAccount = false;
		// 登出
		DkPlatform.getInstance().dkLogout(mdmx);

	}

	// 用户中心
	public void getUserCenter() 
	{
	}

	// 充值
	/**
	 * 
	 * @param count 价格数量
	 * @param app_order    订单号
	 * @param pname    商品名称
	 * @param price    价格
	 * @param severName    区服id
	 */
	public void TopUp_ProMsg(String count,String app_order,String pname,int price,String severName)
	{
		int exchangeRatio = 100;
		// price is divided by 100 with integer division, so 650 becomes 6, and the exchange ratio
		// is fixed at 100.
		DkPlatform.getInstance().dkUniPayForCoin(mdmx, exchangeRatio, pname, app_order, price/100,
				appId_DkDemo, mOnExitChargeCenterListener);
	}
	public void TopUp(String count,String app_order,String pname,float price, String severName) {
		Message msg = GetShared().mPlatformHandler.obtainMessage();
		msg.what = MSG_TOP_UP;
		Bundle bundle = new Bundle();
		bundle.putString("count", count);
		bundle.putString("app_order", app_order);
		bundle.putString("pname", pname);
		// The cast truncates toward zero, e.g. 699.9 becomes 699, before TopUp_ProMsg divides by
		// 100.
		bundle.putInt("price", (int)price);
		bundle.putString("severName", severName);
		// 将数据发送到主线程执行
		msg.setData(bundle);
		msg.sendToTarget();
		// TopUp_ProMsg reads mOnExitChargeCenterListener only when the message is handled. When
		// TopUp runs on the handler's thread, that happens after this assignment.
		DMXJniHelper.StopLoading_OnGL();
		// 充值界面关闭的回调
		mOnExitChargeCenterListener = new DkProCallbackListener.OnExitChargeCenterListener() {

			@Override
			public void doOrderCheck(boolean needcheck, String orderid) {
				Log.d("test", "orderid == " + orderid);
			}
		};
	}

}
