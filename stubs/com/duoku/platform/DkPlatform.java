/*
 * Stand-in for the Duoku SDK (sign-in, account centre and billing: not rebuilt). In place of a
 * person typing into the SDK's login screen, the account is handed in by handInAccount. Its
 * screens answer later on the main looper, as the SDK's do. Payment always answers unpaid.
 */
package com.duoku.platform;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.duoku.platform.entry.DkBaseUserInfo;

public class DkPlatform
{
	private static final int LOGIN_SUCCESS = 1021;
	private static final int LOGIN_CANCEL = 1106;

	private static DkPlatform instance;

	public Context context;
	public DkPlatformSettings settings;
	public int screenOrientation;
	/** The last payment asked for: exchange ratio, product name, order, amount and appid. */
	public Object[] lastPayment;

	private DkBaseUserInfo account;
	private boolean logined;
	private DkProCallbackListener.OnLoginProcessListener loginListener;
	private DkProCallbackListener.OnUserLogoutLister logoutListener;
	private final Handler screens = new Handler(Looper.getMainLooper());

	public static DkPlatform getInstance()
	{
		if (instance == null)
		{
			instance = new DkPlatform();
		}
		return instance;
	}

	/** The account that the next sign-in or account switch reports; null: the person cancels. */
	public void handInAccount(DkBaseUserInfo account)
	{
		this.account = account;
	}

	public void init(Context context, DkPlatformSettings settings)
	{
		this.context = context;
		this.settings = settings;
	}

	public void dkSetScreenOrientation(int orientation)
	{
		screenOrientation = orientation;
	}

	public void dkLogin(Activity activity, DkProCallbackListener.OnLoginProcessListener listener)
	{
		loginListener = listener;
		screens.post(new Runnable() {
			public void run() {
				logined = account != null;
				loginListener.onLoginProcess(logined ? LOGIN_SUCCESS : LOGIN_CANCEL);
			}
		});
	}

	public boolean dkIsLogined()
	{
		return logined;
	}

	public DkBaseUserInfo dkGetMyBaseInfo(Context context)
	{
		return account;
	}

	/** The account centre: the person switches to the account handed in. */
	public void dkAccountManager(Activity activity)
	{
		dkLogin(activity, loginListener);
	}

	public void dkSetOnUserLogoutListener(DkProCallbackListener.OnUserLogoutLister listener)
	{
		logoutListener = listener;
	}

	public void dkLogout(Activity activity)
	{
		logined = false;
		if (logoutListener != null)
		{
			logoutListener.onUserLogout();
		}
	}

	public void dkUniPayForCoin(Activity activity, int exchangeRatio, String productName,
			String orderId, int amount, String appid,
			DkProCallbackListener.OnExitChargeCenterListener listener)
	{
		// doOrderCheck runs before this method returns and no charge centre opens; the SDK calls
		// it only when the person leaves its charge centre.
		lastPayment = new Object[] { exchangeRatio, productName, orderId, amount, appid };
		listener.doOrderCheck(false, orderId);
	}
}
