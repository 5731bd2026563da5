/*
 * Unreadable values give false or 0 here; Firebase throws IllegalArgumentException.
 */
package com.google.firebase.remoteconfig;

/** Stand-in for Firebase Remote Config's value: see FirebaseRemoteConfig. */
public class FirebaseRemoteConfigValue
{
	private final String value;
	private final int source;

	FirebaseRemoteConfigValue(String value, int source)
	{
		this.value = value;
		this.source = source;
	}

	public boolean asBoolean()
	{
		return value.matches("(?i)1|true|t|yes|y|on");
	}

	public double asDouble()
	{
		try
		{
			return Double.parseDouble(value);
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	public String asString()
	{
		return value;
	}

	public int getSource()
	{
		return source;
	}
}
