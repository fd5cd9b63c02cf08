/*
 * Holds one config value as the raw string read from the asset, in a public field that callers can
 * read or change.
 */
package org.lanlavel.lib;

/**
 * One value of the game config.
 */
public class CKeyValue
{
	public String m_StringValue;

	public CKeyValue(String value)
	{
		m_StringValue = value;
	}
}
