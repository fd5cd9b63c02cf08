/*
 * Stand-in for a ShareSDK platform. The sign-in screens and the networks are not rebuilt:
 * authorize() completes with the user name handed in by signInNext, else it reports cancel;
 * share() completes when imagePath names a readable regular file and reports an error when it does not.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

public class Platform
{
	private static final int ACTION_AUTHORIZING = 1;
	private static final int ACTION_SHARE = 2;

	private static String nextUserName;

	private final PlatformDb db;
	private PlatformActionListener listener;

	public static class ShareParams
	{
		public String text;
		public String imagePath;
		public String title;
		public int shareType;
	}

	/** The user name that the next authorize() signs in with; null: the person cancels. */
	public static void signInNext(String userName)
	{
		nextUserName = userName;
	}

	Platform(Context context, String name)
	{
		db = new PlatformDb(context, name);
	}

	public void setPlatformActionListener(PlatformActionListener listener)
	{
		this.listener = listener;
	}

	public PlatformDb getDb()
	{
		return db;
	}

	/**
	 * In this stub the listener answers inside authorize() itself, with no sign-in page; ShareSDK
	 * shows its page and answers later.
	 */
	public void authorize()
	{
		String userName = nextUserName;
		nextUserName = null;
		if (userName == null)
		{
			listener.onCancel(this, ACTION_AUTHORIZING);
			return;
		}
		db.putUserName(userName);
		listener.onComplete(this, ACTION_AUTHORIZING, new HashMap<String, Object>());
	}

	public void removeAccount()
	{
		db.removeAccount();
	}

	public void share(ShareParams params)
	{
		File image = params.imagePath == null ? null : new File(params.imagePath);
		if (image != null && image.isFile() && image.canRead())
		{
			listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
		}
		else
		{
			listener.onError(this, ACTION_SHARE, new FileNotFoundException(params.imagePath));
		}
	}
}
