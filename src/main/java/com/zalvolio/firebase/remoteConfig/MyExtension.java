/*
 * Creates the Remote Config context and keeps it in a static field so toDispatch can send status
 * events without a context reference.
 */
package com.zalvolio.firebase.remoteConfig;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class MyExtension implements FREExtension
{
	/**
	 * Holds the most recent context; toDispatch sends status events through it.
	 */
	public static FREContext AS3_CONTEXT;

	@Override
	public FREContext createContext(String contextType) 
	{
		AS3_CONTEXT = new MyContext();
		return AS3_CONTEXT;
	}
	
	@Override
	public void dispose() 
	{
		AS3_CONTEXT.dispose();
		AS3_CONTEXT = null;
	}

	@Override
	public void initialize()
	{
		
	}

	public static void toDispatch(String code, String level)
	{
		// Before createContext or after dispose the event is dropped.
		if(AS3_CONTEXT != null)
		{
			AS3_CONTEXT.dispatchStatusEventAsync(code, level);
		}
	}
}
