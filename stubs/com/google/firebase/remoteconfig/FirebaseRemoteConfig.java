package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;

/**
 * Stand-in for Firebase Remote Config (not served here): the members this project calls. Its
 * server is a JSON object of key to value at the URL in the system property
 * "remoteConfig.serverUrl" (a file: or http://localhost URL on this machine).
 */
public class FirebaseRemoteConfig
{
	public static final int VALUE_SOURCE_STATIC = 0;
	public static final int VALUE_SOURCE_DEFAULT = 1;
	public static final int VALUE_SOURCE_REMOTE = 2;
	public static final int LAST_FETCH_STATUS_SUCCESS = -1;
	public static final int LAST_FETCH_STATUS_NO_FETCH_YET = 0;
	public static final int LAST_FETCH_STATUS_FAILURE = 1;

	private static FirebaseRemoteConfig instance;

	private final FirebaseRemoteConfigInfo info = new FirebaseRemoteConfigInfo();
	private Map<String, String> defaults = new HashMap<String, String>();
	private Map<String, String> active = new HashMap<String, String>();
	private Map<String, String> fetched;

	public static FirebaseRemoteConfig getInstance()
	{
		if (instance == null)
		{
			instance = new FirebaseRemoteConfig();
		}
		return instance;
	}

	public void setConfigSettings(FirebaseRemoteConfigSettings settings)
	{
		info.settings = settings;
	}

	public void setDefaults(Map<String, Object> defaults)
	{
		this.defaults = new HashMap<String, String>();
		for (Map.Entry<String, Object> entry : defaults.entrySet())
		{
			this.defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
		}
	}

	public FirebaseRemoteConfigValue getValue(String key)
	{
		if (active.containsKey(key))
		{
			return new FirebaseRemoteConfigValue(active.get(key), VALUE_SOURCE_REMOTE);
		}
		if (defaults.containsKey(key))
		{
			return new FirebaseRemoteConfigValue(defaults.get(key), VALUE_SOURCE_DEFAULT);
		}
		return new FirebaseRemoteConfigValue("", VALUE_SOURCE_STATIC);
	}

	public FirebaseRemoteConfigInfo getInfo()
	{
		return info;
	}

	/** Reads the server, unless developer mode is off and the last successful fetch is within the cache expiration. */
	public Task<Void> fetch(long cacheExpirationSeconds)
	{
		long now = System.currentTimeMillis();
		if (!info.settings.isDeveloperModeEnabled() && info.status == LAST_FETCH_STATUS_SUCCESS
				&& now - info.fetchTimeMillis < cacheExpirationSeconds * 1000)
		{
			return Tasks.forResult(null);
		}
		try
		{
			// Reads the URL synchronously on the calling thread and returns an already completed
			// Task; Firebase fetches from its servers in the background and completes the Task
			// later.
			InputStream in = new URL(System.getProperty("remoteConfig.serverUrl")).openStream();
			JSONObject json;
			try
			{
				json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			}
			finally
			{
				in.close();
			}
			fetched = new HashMap<String, String>();
			for (Iterator<String> keys = json.keys(); keys.hasNext();)
			{
				String key = keys.next();
				fetched.put(key, json.getString(key));
			}
			info.fetchTimeMillis = now;
			info.status = LAST_FETCH_STATUS_SUCCESS;
			return Tasks.forResult(null);
		}
		catch (Exception e)
		{
			info.status = LAST_FETCH_STATUS_FAILURE;
			return Tasks.forException(e);
		}
	}

	/** True only when fetched values were waiting; they become the active ones. */
	public boolean activateFetched()
	{
		if (fetched == null)
		{
			return false;
		}
		active = fetched;
		fetched = null;
		return true;
	}
}
