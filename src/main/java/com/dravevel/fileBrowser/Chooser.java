/*
 * Lets the user pick one file through the system chooser and reports one outcome to AIR. onCreate
 * starts a chooser around a GET_CONTENT intent; onActivityResult turns the returned Uri into a
 * path, optionally resizes it, and calls AirCommand's result or error dispatch before finishing. A
 * chooser that can't start is reported and finished at once.
 */
package com.dravevel.fileBrowser;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.ipaulpro.afilechooser.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Started by showChooser: asks Android for a file, resizes a picked image into the cache folder
 * when CHOOSER_TO_RESIZE is set, reports to AIR and finishes.
 */
public class Chooser extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		Intent intent = Intent.createChooser(FileUtils.createGetContentIntent(getIntent().getStringExtra("CHOOSER_FILE_TYPE")), getIntent().getStringExtra("CHOOSER_TITLE"));
		try
		{
			startActivityForResult(intent, AirCommand.REQUEST_CODE);
		} catch (Exception e)
		{
			AirCommand.toDispatchFileChooserError("" + e);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode != RESULT_OK || data == null)
		{
			AirCommand.toDispatchFileChooserError("canceled");
		}
		else
		{
			try
			{
				// An unresolvable Uri gives a null path, and new File(null) then throws
				// NullPointerException, which the catch reports as an error.
				File file = new File(FileUtils.getPath(this, data.getData()));
				if (getIntent().getBooleanExtra("CHOOSER_TO_RESIZE", false))
				{
					file = resize(file);
				}
				AirCommand.toDispatchFileChooserResult(file.getAbsolutePath(), file.getName());
			} catch (Exception e)
			{
				AirCommand.toDispatchFileChooserError("" + e);
			}
		}
		finish();
	}

	private File resize(File file) throws Exception
	{
		// A missing size extra gives 0, which createScaledBitmap rejects; that failure reaches the
		// caller's catch.
		Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(file.getPath()),
				getIntent().getIntExtra("CHOOSER_WIDTH", 0), getIntent().getIntExtra("CHOOSER_HEIGHT", 0), true);
		// Strips the last extension and adds .jpg, so photo.png becomes photo.jpg in the cache
		// folder, overwriting any earlier copy of that name.
		File resized = new File(getCacheDir(), file.getName().replaceFirst("\\.[^.]*$", "") + ".jpg");
		FileOutputStream out = new FileOutputStream(resized);
		try
		{
			bitmap.compress(Bitmap.CompressFormat.JPEG, getIntent().getIntExtra("CHOOSER_QUALITY", 100), out);
		} finally
		{
			out.close();
		}
		return resized;
	}
}
