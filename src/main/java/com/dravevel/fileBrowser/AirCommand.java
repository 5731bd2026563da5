/*
 * Receives AS3 calls for the file browser extension and picks the action from the command name in
 * the first argument. On the first call it empties the app cache directory. Every call stores the
 * current activity in a static field, which the dialog and the static dispatch methods use. The
 * showChooser command starts the Chooser activity with the remaining arguments as extras. A chosen
 * file or an error is later sent back to AS3 by the two static dispatch methods, through the
 * context held in MyExtension.
 */
package com.dravevel.fileBrowser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.zalvolio.Conversions;

import java.io.File;

public class AirCommand implements FREFunction
{
	static final int REQUEST_CODE = 6384;

	/**
	 * Static, so every instance shares it, and call() also uses it as the first-call marker.
	 */
	private static Activity _flashActivity;
	private static enum commands{isTestVersion, showChooser}
	
	private boolean isDialogCalled = false;
	private boolean isDialogClicked = false;
	
	private void showTestVersionDialog()
	{
		// The demo dialog appears only when no demo extension is present and this extension's name
		// is not registered.
		if(!com.zalvolio.dependency.overrideAir.MyExtension.hasAnyDemoAne() && !com.zalvolio.dependency.overrideAir.MyExtension.isAneRegistered(MyExtension.ANE_NAME))
		{
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(_flashActivity);            
            dialogBuilder.setTitle("DEMO ANE!");
            dialogBuilder.setMessage("The library '"+MyExtension.ANE_NAME+"' is not registered!");
            dialogBuilder.setCancelable(false);
            dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            	public void onClick(DialogInterface dialog, int id)
                {
            		dialog.dismiss();
            		isDialogClicked = true;
                }
            });
            
            AlertDialog myAlert = dialogBuilder.create();
            myAlert.show();
            isDialogCalled = true;
		}
	}
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) 
	{
		// commands.valueOf throws IllegalArgumentException for a name that is not one of the two
		// constants.
		String command = Conversions.AirToJava_String(args[0]);
		FREObject result = null;
		
		// clear the cache on the first call only
		if(_flashActivity == null)
		{
			trimCache(context.getActivity());
		}
		
		_flashActivity = context.getActivity();
		
		switch (commands.valueOf(command)) 
		{
			case isTestVersion:
					
				showTestVersionDialog();
				
			break;
					
			case showChooser:
				Intent chooserIntent = new Intent(_flashActivity, Chooser.class);
				// Arguments 1 to 6 are the file type, title, resize flag, width, height and
				// quality, in that order.
				chooserIntent.putExtra("CHOOSER_FILE_TYPE", Conversions.AirToJava_String(args[1]));
				chooserIntent.putExtra("CHOOSER_TITLE", Conversions.AirToJava_String(args[2]));
				chooserIntent.putExtra("CHOOSER_TO_RESIZE", Conversions.AirToJava_Boolean(args[3]));							
				chooserIntent.putExtra("CHOOSER_WIDTH", Conversions.AirToJava_Integer(args[4]));
				chooserIntent.putExtra("CHOOSER_HEIGHT", Conversions.AirToJava_Integer(args[5]));
				chooserIntent.putExtra("CHOOSER_QUALITY", Conversions.AirToJava_Integer(args[6]));
				
				_flashActivity.startActivity(chooserIntent);
				
			break;
			
			default:
				result = Conversions.JavaToAir_String("command not found!");
		}
	
		return result;
	}

	public static void toDispatchFileChooserResult(String fileAbsolutePath, String fileName)
	{
		if(MyExtension.AS3_CONTEXT != null)
		{
			// The payload joins both values with a pipe, e.g. "/sdcard/a.jpg|a.jpg".
			MyExtension.AS3_CONTEXT.dispatchStatusEventAsync("onResult", fileAbsolutePath+"|"+fileName);
		}
		else
		{
			// With no live context the event is dropped, and the user sees a toast on the activity
			// stored by the latest call.
			Toast.makeText(_flashActivity, "Your device is currently too busy!", Toast.LENGTH_LONG).show();
		}
	}
	
	public static void toDispatchFileChooserError(String err)
	{
		if(MyExtension.AS3_CONTEXT != null)
		{
			MyExtension.AS3_CONTEXT.dispatchStatusEventAsync("onError", err);
		}
		else
		{
			Toast.makeText(_flashActivity, "Your device is currently too busy!", Toast.LENGTH_LONG).show();
		}
	}
	
	private static void trimCache(Context context) 
	{
		try 
		{
			File dir = context.getCacheDir();
			if (dir!= null && dir.isDirectory()) 
			{
				deleteDir(dir);
			}
		} catch (Exception e) {
		}
	}
	
	private static boolean deleteDir(File dir) 
	{
		// Children are removed depth first, so for cache/a/b.txt the file b.txt goes, then a, then
		// cache itself; the first failed delete stops the walk and returns false.
		if (dir!= null && dir.isDirectory())
		{
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++)
			{
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success)
				{
					return false;
				}
			}
		}
			
		return dir.delete();
	}
	
	private void toTrace(String msg)
	{
		com.zalvolio.dependency.overrideAir.MyExtension.toTrace(MyExtension.ANE_NAME, this.getClass().getSimpleName(), msg);
	}
}
