/*
 * Stand-in for the Duoku SDK's callback interfaces (sign-in and billing service not rebuilt).
 */
package com.duoku.platform;

public class DkProCallbackListener
{
	public interface OnLoginProcessListener
	{
		void onLoginProcess(int resultCode);
	}

	public interface OnUserLogoutLister
	{
		void onUserLogout();
	}

	public interface OnExitChargeCenterListener
	{
		void doOrderCheck(boolean needcheck, String orderid);
	}
}
