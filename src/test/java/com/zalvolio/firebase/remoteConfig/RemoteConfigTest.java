/*
 * Tests the Remote Config extension through AirHost against the FirebaseRemoteConfig stub, whose
 * server is the URL in the remoteConfig.serverUrl property. Each test gets a fresh host and runs
 * initFirebaseRemoteConfig first. fetchFrom sets the URL, fetches, and idles the main looper so
 * the FETCH_RESULT event is recorded before the assertions read it.
 */
package com.zalvolio.firebase.remoteConfig;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.zalvolio.AirHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest
{
	private AirHost air;

	@Before
	public void loadExtension() throws Exception
	{
		air = new AirHost(MyExtension.class.getName(), Robolectric.buildActivity(Activity.class).setup().get());
		air.call("command", "initFirebaseRemoteConfig");
	}

	@Test
	public void disposeClearsTheContext()
	{
		assertSame(air.context, MyExtension.AS3_CONTEXT);
		new MyExtension().dispose();
		assertNull(MyExtension.AS3_CONTEXT);
	}

	@Test
	public void isTestVersionShowsTheDemoDialog() throws Exception
	{
		air.call("command", "isTestVersion");
		assertEquals("The library 'com.zalvolio.air.extensions.firebaseRemoteConfig' is not registered!",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void defaultsAreReadAsEachTypeAndInvalidJsonKeepsThem() throws Exception
	{
		air.call("command", "setDefaults", "{\"flag\":true,\"rate\":2.5,\"name\":\"air\"}");
		// Malformed JSON must leave the previous defaults in place.
		air.call("command", "setDefaults", "{not json");
		// The last argument picks the read type: 0 boolean, 1 double, 2 string.
		assertTrue(air.call("command", "getValue", "flag", 0).getAsBool());
		assertEquals(2.5, air.call("command", "getValue", "rate", 1).getAsDouble(), 0);
		assertEquals("air", air.call("command", "getValue", "name", 2).getAsString());
		// Source 1 is VALUE_SOURCE_DEFAULT.
		assertEquals(1, air.call("command", "getSource", "name").getAsInt());
		// A key in no map reads as an empty string with source 0, VALUE_SOURCE_STATIC.
		assertEquals("", air.call("command", "getValue", "missing", 2).getAsString());
		assertEquals(0, air.call("command", "getSource", "missing").getAsInt());
		air.call("command", "setConfigSettings", true);
		assertTrue(air.call("command", "isDeveloperModeEnabled").getAsBool());
	}

	private void fetchFrom(String url) throws Exception
	{
		System.setProperty("remoteConfig.serverUrl", url);
		// A cache expiration of 0 makes the stub's check now - fetchTime < 0 false, so the server
		// is always read.
		air.call("command", "fetch", 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void fetchFromTheServerThenActivate() throws Exception
	{
		File server = File.createTempFile("remote", ".json");
		Files.write(server.toPath(), "{\"greeting\":\"remote\"}".getBytes());
		fetchFrom(server.toURI().toString());
		// Level 1 marks a successful fetch; the failure test sees 0.
		assertEquals("[FETCH_RESULT 1]", air.events.toString());
		// -1 is LAST_FETCH_STATUS_SUCCESS.
		assertEquals(-1, air.call("command", "getLastFetchStatus").getAsInt());
		assertTrue(air.call("command", "getFetchTimeMillis").getAsDouble() > 0);
		assertTrue(air.call("command", "activateFetched").getAsBool());
		// The second activation finds nothing waiting and gives false.
		assertFalse(air.call("command", "activateFetched").getAsBool());
		assertEquals("remote", air.call("command", "getValue", "greeting", 2).getAsString());
		// Source 2 is VALUE_SOURCE_REMOTE.
		assertEquals(2, air.call("command", "getSource", "greeting").getAsInt());
	}

	@Test
	public void aFetchFromAnUnreadableServerFails() throws Exception
	{
		// openStream on a missing file throws, so the fetch fails.
		fetchFrom("file:///no/such/config.json");
		assertEquals("[FETCH_RESULT 0]", air.events.toString());
		// 1 is LAST_FETCH_STATUS_FAILURE.
		assertEquals(1, air.call("command", "getLastFetchStatus").getAsInt());
	}
}
