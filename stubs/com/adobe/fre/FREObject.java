/*
 * Holds only one boxed value; AIR's FREObject also reads ActionScript properties and calls
 * methods.
 */
package com.adobe.fre;

/**
 * Stand-in for the AIR runtime's FREObject: an ActionScript String, int, Number or Boolean. Reading
 * it as another type throws ClassCastException.
 */
public class FREObject
{
	private final Object value;

	private FREObject(Object value)
	{
		this.value = value;
	}

	public static FREObject newObject(String value) throws FREWrongThreadException
	{
		return new FREObject(value);
	}

	public static FREObject newObject(int value) throws FREWrongThreadException
	{
		return new FREObject(value);
	}

	public static FREObject newObject(double value) throws FREWrongThreadException
	{
		return new FREObject(value);
	}

	public static FREObject newObject(boolean value) throws FREWrongThreadException
	{
		return new FREObject(value);
	}

	public String getAsString() throws FREWrongThreadException
	{
		return (String) value;
	}

	public int getAsInt() throws FREWrongThreadException
	{
		return (Integer) value;
	}

	public double getAsDouble() throws FREWrongThreadException
	{
		return ((Number) value).doubleValue();
	}

	public boolean getAsBool() throws FREWrongThreadException
	{
		return (Boolean) value;
	}
}
