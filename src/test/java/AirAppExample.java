/*
 * Plays one AIR app session over the three extensions in a single Robolectric test, printing what
 * each call gives rather than asserting. Each extension is loaded by class name through AirHost on
 * one shared activity. The file chooser is driven by building the Chooser from the intent
 * showChooser started and answering its request by hand. The Remote Config stub reads a temp JSON
 * file as its server.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.dravevel.fileBrowser.Chooser;
import com.zalvolio.AirHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

/** Plays an AIR app that uses the three extensions. Run: mvn -B test -Dtest=AirAppExample */
@RunWith(RobolectricTestRunner.class)
public class AirAppExample
{
	@Test
	public void runAsAnAirApp() throws Exception
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		AirHost browser = new AirHost("com.dravevel.fileBrowser.MyExtension", activity);
		browser.call("command", "isTestVersion");
		System.out.println("isTestVersion dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// Arguments: type, title, toResize, width, height, quality; with toResize false the sizes
		// are never read.
		browser.call("command", "showChooser", "*/*", "Pick a file", false, 0, 0, 0);
		Activity chooser = Robolectric.buildActivity(Chooser.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		// A file: Uri resolves to its own path without the file existing, so /sdcard/notes.txt is
		// reported with the name notes.txt.
		shadowOf(chooser).receiveResult(shadowOf(chooser).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/notes.txt")));
		System.out.println("showChooser events: " + browser.events);

		AirHost sim = new AirHost("com.seldarel.ane.CheckSimVietNam", activity);
		shadowOf((TelephonyManager) activity.getSystemService(Activity.TELEPHONY_SERVICE)).setSimCountryIso("VN");
		System.out.println("checkSimVietNam: " + sim.call("checkSimVietNam").getAsString());

		AirHost config = new AirHost("com.zalvolio.firebase.remoteConfig.MyExtension", activity);
		File server = File.createTempFile("remote-config", ".json");
		Files.write(server.toPath(), "{\"welcome\":\"Hello from the server\"}".getBytes());
		// The stub reads this property inside fetch, so it must be set before the fetch call.
		System.setProperty("remoteConfig.serverUrl", server.toURI().toString());
		config.call("command", "initFirebaseRemoteConfig");
		config.call("command", "setDefaults", "{\"welcome\":\"Hello\"}");
		System.out.println("getValue welcome: " + config.call("command", "getValue", "welcome", 2).getAsString());
		config.call("command", "fetch", 3600);
		// Idles the main looper so anything the fetch posted there has run before the events are
		// printed.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("fetch events: " + config.events);
		System.out.println("activateFetched: " + config.call("command", "activateFetched").getAsBool());
		System.out.println("getValue welcome: " + config.call("command", "getValue", "welcome", 2).getAsString()
				+ ", getSource: " + config.call("command", "getSource", "welcome").getAsInt());

		System.out.println("started " + Robolectric.buildActivity(com.dravevel.fileBrowser.MainActivity.class).setup().get());
		System.out.println("started " + Robolectric.buildActivity(com.seldarel.ane.MainActivity.class).setup().get());
	}
}
