/*
 * String constants: the Remote Config ANE's id and the FETCH_RESULT status event code.
 */
package nativeTestFirebaseRemoteConfig;

public class ExConsts
{
	public static final String ANE_NAME = "com.zalvolio.air.extensions.firebaseRemoteConfig";
	public static final String FETCH_RESULT = "FETCH_RESULT";
}
