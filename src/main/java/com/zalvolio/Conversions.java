/*
 * Static helpers that unpack ActionScript arguments and pack return values, catching every
 * exception so callers need no try block; jsonToMap flattens a JSONObject's top-level entries into
 * a HashMap.
 */
package com.zalvolio;

import com.adobe.fre.FREObject;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Converts between AIR's FREObject and Java values. A value that can't be read as the asked type
 * gives null, false or 0.
 */
public class Conversions
{
	public static String AirToJava_String(FREObject value)
	{
		// A null argument throws inside the try too, giving null.
		try { return value.getAsString(); } catch (Exception e) { return null; }
	}

	public static boolean AirToJava_Boolean(FREObject value)
	{
		try { return value.getAsBool(); } catch (Exception e) { return false; }
	}

	/**
	 * A number sent as a String, such as "10", fails the read and gives 0.
	 */
	public static int AirToJava_Integer(FREObject value)
	{
		try { return value.getAsInt(); } catch (Exception e) { return 0; }
	}

	public static double AirToJava_Double(FREObject value)
	{
		try { return value.getAsDouble(); } catch (Exception e) { return 0; }
	}

	public static FREObject JavaToAir_String(String value)
	{
		// Any failure here, such as FREWrongThreadException off the runtime's thread, gives null.
		try { return FREObject.newObject(value); } catch (Exception e) { return null; }
	}

	public static FREObject JavaToAir_Boolean(boolean value)
	{
		try { return FREObject.newObject(value); } catch (Exception e) { return null; }
	}

	public static FREObject JavaToAir_Integer(int value)
	{
		try { return FREObject.newObject(value); } catch (Exception e) { return null; }
	}

	public static FREObject JavaToAir_Double(double value)
	{
		try { return FREObject.newObject(value); } catch (Exception e) { return null; }
	}

	public static Map<String, Object> jsonToMap(JSONObject json)
	{
		Map<String, Object> map = new HashMap<String, Object>();
		for (Iterator<String> keys = json.keys(); keys.hasNext();)
		{
			String key = keys.next();
			// opt keeps JSON types, so nested objects stay JSONObject and JSON null stays
			// JSONObject.NULL.
			map.put(key, json.opt(key));
		}
		return map;
	}
}
