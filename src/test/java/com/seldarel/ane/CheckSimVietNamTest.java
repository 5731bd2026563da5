/*
 * Checks that checkSimVietNam returns the SIM country code in lower case through Robolectric's
 * shadow TelephonyManager, and that the sample MainActivity sets one root view.
 */
package com.seldarel.ane;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.zalvolio.AirHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class CheckSimVietNamTest
{
	@Test
	public void checkSimVietNamReturnsTheSimCountryInLowerCase() throws Exception
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AirHost air = new AirHost(CheckSimVietNam.class.getName(), activity);
		ShadowTelephonyManager telephony = shadowOf((android.telephony.TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
		telephony.setSimCountryIso("VN");
		assertEquals("vn", air.call("checkSimVietNam").getAsString());
		// A second country read after a change shows the value is fetched on each call, not kept.
		telephony.setSimCountryIso("FR");
		assertEquals("fr", air.call("checkSimVietNam").getAsString());
	}

	@Test
	public void mainActivityShowsItsLayout()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// android.R.id.content holds what setContentView set, so 1 means one root layout.
		assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
	}
}
