/*
 * Tests the file browser extension through AirHost: context disposal, the demo dialog and
 * first-call cache cleanup, the extras showChooser puts on the Chooser intent, result and error
 * reports, and the sample MainActivity. pick drives one full Chooser round from showChooser to the
 * finished activity, and image writes a small PNG for it to resize.
 */
package com.dravevel.fileBrowser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Button;

import com.zalvolio.AirHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FileBrowserTest
{
	private Activity activity;
	private AirHost air;

	@Before
	public void loadExtension() throws Exception
	{
		// AirCommand keeps the latest activity across the sandbox's tests; null it so each test makes the first call.
		java.lang.reflect.Field flashActivity = AirCommand.class.getDeclaredField("_flashActivity");
		flashActivity.setAccessible(true);
		// The null target works because the field is static.
		flashActivity.set(null, null);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		air = new AirHost(MyExtension.class.getName(), activity);
	}

	@Test
	public void disposeClearsTheContext()
	{
		assertSame(air.context, MyExtension.AS3_CONTEXT);
		new MyExtension().dispose();
		assertNull(MyExtension.AS3_CONTEXT);
	}

	@Test
	public void isTestVersionShowsTheDemoDialogAndTheFirstCallEmptiesTheCache() throws Exception
	{
		// Created before the first isTestVersion call so its removal shows that call empties the
		// cache.
		File cached = new File(activity.getCacheDir(), "old.jpg");
		assertTrue(cached.createNewFile());
		air.call("command", "isTestVersion");
		assertFalse(cached.exists());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("DEMO ANE!", shadowOf(dialog).getTitle());
		// The ANE counts as unregistered because the overrideAir stub reports no registration.
		assertEquals("The library 'com.zalvolio.air.extensions.fileBrowser' is not registered!", shadowOf(dialog).getMessage());
		assertFalse(shadowOf(dialog).isCancelable());
	}

	@Test
	public void showChooserStartsTheChooserWithTheConvertedArguments() throws Exception
	{
		// Height is sent as the String "10" and arrives as 0, while the int 20 arrives as width.
		air.call("command", "showChooser", "image/*", "Pick", true, 20, "10", 80);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Chooser.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.getBooleanExtra("CHOOSER_TO_RESIZE", false));
		assertEquals(20, intent.getIntExtra("CHOOSER_WIDTH", -1));
		assertEquals(0, intent.getIntExtra("CHOOSER_HEIGHT", -1));
	}

	private Chooser pick(boolean toResize, Uri picked) throws Exception
	{
		// Sizes 4x3 at quality 90 are always sent but only used when toResize is true.
		air.call("command", "showChooser", "image/*", "Pick", toResize, 4, 3, 90);
		Chooser chooser = Robolectric.buildActivity(Chooser.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		Intent asked = shadowOf(chooser).getNextStartedActivityForResult().intent;
		assertEquals("image/*", ((Intent) asked.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
		// A null Uri answers RESULT_CANCELED, anything else RESULT_OK with the Uri as data.
		shadowOf(chooser).receiveResult(asked, picked == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, new Intent().setData(picked));
		// Every answer, result or error, must leave the Chooser finishing.
		assertTrue(chooser.isFinishing());
		return chooser;
	}

	private Uri image() throws Exception
	{
		File file = new File(activity.getFilesDir(), "photo.png");
		FileOutputStream out = new FileOutputStream(file);
		// 8x6 pixels, so the 4x3 resize halves each side.
		Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return Uri.fromFile(file);
	}

	@Test
	public void aPickedFileIsReportedAsPathAndNameAndAResizedOneFromTheCache() throws Exception
	{
		Uri image = image();
		pick(false, image);
		Chooser chooser = pick(true, image);
		File resized = new File(chooser.getCacheDir(), "photo.jpg");
		// The plain pick reports the original path and name, the resized pick the cache copy and
		// its .jpg name, in call order.
		assertEquals("[onResult " + image.getPath() + "|photo.png, onResult " + resized + "|photo.jpg]", air.events.toString());
		// A height of 3 shows CHOOSER_HEIGHT was applied.
		assertEquals(3, BitmapFactory.decodeFile(resized.getPath()).getHeight());
	}

	@Test
	public void aCancelOrAnUnreadableFileIsReportedAsAnError() throws Exception
	{
		pick(false, null);
		// A content Uri no provider answers makes the Chooser fail and report the exception text,
		// which the pattern only requires to be non-empty.
		pick(true, Uri.parse("content://nowhere/1"));
		assertTrue(air.events.toString().matches("\\[onError canceled, onError .+]"));
	}

	@Test
	public void mainActivityToastsThePickedFilesPath()
	{
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((Button) shadowOf(main).getContentView()).performClick();
		Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
		shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.txt")));
		assertEquals("File Selected: /sdcard/a.txt", ShadowToast.getTextOfLatestToast());
	}
}
