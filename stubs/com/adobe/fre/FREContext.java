/*
 * Events reach the listener synchronously here; AIR queues them for ActionScript asynchronously.
 */
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

/**
 * Stand-in for the AIR runtime's FREContext. The host (the AIR runtime; here the example and the
 * tests) attaches its activity and the listener that receives the status events.
 */
public abstract class FREContext
{
	public interface StatusEventListener
	{
		void onStatusEvent(String code, String level);
	}

	private Activity activity;
	private StatusEventListener listener;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public void attach(Activity activity, StatusEventListener listener)
	{
		this.activity = activity;
		this.listener = listener;
	}

	public Activity getActivity()
	{
		return activity;
	}

	public void dispatchStatusEventAsync(String code, String level)
	{
		if (listener != null)
		{
			listener.onStatusEvent(code, level);
		}
	}
}
