package com.zalvolio.dependency.overrideAir;

import android.util.Log;

/**
 * Stand-in for the maker's separate dependency ANE, which holds the licence registration and can't
 * be had: no demo ANE is present and no ANE is registered, so the demo dialog shows.
 */
public class MyExtension
{
	public static boolean hasAnyDemoAne()
	{
		return false;
	}

	public static boolean isAneRegistered(String aneName)
	{
		return false;
	}

	public static void toTrace(String aneName, String className, String msg)
	{
		Log.i(aneName, className + ": " + msg);
	}
}
