/*
 * Loads an extension by class name as the AIR runtime would, keeps its one context and function
 * table, and records each status event as "code level" in events. call wraps Java arguments in
 * FREObjects and runs the named function on that context.
 */
package com.zalvolio;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Plays the AIR runtime for the tests and the example. */
public class AirHost
{
	public final List<String> events = new ArrayList<String>();
	public final FREContext context;
	private final Map<String, FREFunction> functions;

	public AirHost(String extension, Activity activity) throws Exception
	{
		// Only createContext is called; initialize is skipped.
		context = ((FREExtension) Class.forName(extension).newInstance()).createContext("");
		context.attach(activity, (code, level) -> events.add(code + " " + level));
		functions = context.getFunctions();
	}

	public FREObject call(String function, Object... args) throws Exception
	{
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++)
		{
			// Only String, Boolean and Integer fit; any other type fails the Integer cast.
			objects[i] = args[i] instanceof String ? FREObject.newObject((String) args[i])
					: args[i] instanceof Boolean ? FREObject.newObject((Boolean) args[i]) : FREObject.newObject((Integer) args[i]);
		}
		return functions.get(function).call(context, objects);
	}
}
