/*
 * Entry point that creates the extension context and keeps it in a static field, so AirCommand's
 * static dispatchers can send events. dispose clears the field, and after that the dispatchers
 * show a toast instead.
 */
package com.dravevel.fileBrowser;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class MyExtension implements FREExtension
{
	public static String ANE_NAME = "com.zalvolio.air.extensions.fileBrowser";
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
}
