package com.ipaulpro.afilechooser.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

/** Stand-in for aFileChooser's FileUtils (a library no registry here serves): the two members called. */
public class FileUtils
{
	public static Intent createGetContentIntent(String mimeType)
	{
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType(mimeType);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		return intent;
	}

	/** A file: Uri's path, a content: Uri's _data column, else null. */
	public static String getPath(Context context, Uri uri)
	{
		// Handles only file: paths and content: _data lookups; aFileChooser also resolves Storage
		// Access Framework document Uris.
		if ("file".equalsIgnoreCase(uri.getScheme()))
		{
			return uri.getPath();
		}
		if ("content".equalsIgnoreCase(uri.getScheme()))
		{
			try (Cursor cursor = context.getContentResolver().query(uri, new String[] {"_data"}, null, null, null))
			{
				if (cursor != null && cursor.moveToFirst())
				{
					return cursor.getString(0);
				}
			}
		}
		return null;
	}
}
