/*
 * Values sit in package fields and are not filled by any real fetch.
 */
package com.google.firebase.remoteconfig;

/** Stand-in for Firebase Remote Config's info: see FirebaseRemoteConfig. */
public class FirebaseRemoteConfigInfo
{
	FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
	long fetchTimeMillis = -1;
	int status = FirebaseRemoteConfig.LAST_FETCH_STATUS_NO_FETCH_YET;

	public FirebaseRemoteConfigSettings getConfigSettings()
	{
		return settings;
	}

	public long getFetchTimeMillis()
	{
		return fetchTimeMillis;
	}

	public int getLastFetchStatus()
	{
		return status;
	}
}
