/*
 * Reads the asset once at start into a static map of CKeyValue and copies the "appid" entry into
 * the public field appid.
 */
package org.lanlavel.lib;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Properties;

/**
 * The game config, read at start from the asset gameconfig.txt (one key=value a line).
 */
public class CGameConfig
{
	private static final String CONFIG_FILE = "gameconfig.txt";

	public static String appid = "";

	private static HashMap<String, CKeyValue> mValues = new HashMap<String, CKeyValue>();

	public static void Load(Context context)
	{
		Properties config = new Properties();
		// A missing or unreadable asset is only logged; the map then stays empty and appid keeps
		// "".
		try (InputStream in = context.getAssets().open(CONFIG_FILE))
		{
			// Properties.load on a bare stream reads ISO-8859-1, so the UTF-8 reader keeps
			// non-Latin values intact.
			config.load(new InputStreamReader(in, "UTF-8"));
		}
		catch (IOException e)
		{
			Log.e("dmx", "[dmx] cannot read " + CONFIG_FILE, e);
		}
		// The map is never cleared, so a second Load overwrites the keys it finds and keeps the
		// rest.
		for (String key : config.stringPropertyNames())
		{
			mValues.put(key, new CKeyValue(config.getProperty(key)));
		}
		CKeyValue kv = GetValueByKey("appid");
		if (kv != null)
		{
			appid = kv.m_StringValue;
		}
	}

	// null when the key is absent
	public static CKeyValue GetValueByKey(String key)
	{
		return mValues.get(key);
	}
}
