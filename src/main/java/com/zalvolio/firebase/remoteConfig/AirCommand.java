/*
 * Serves AS3 calls that drive Firebase Remote Config. It picks the action from the command name in
 * the first argument and reads any further arguments by position. initFirebaseRemoteConfig must
 * run first on the same instance, because only it assigns the config object that every other
 * Firebase command uses. Most commands return a converted value at once. fetch returns null
 * immediately and reports its outcome later through MyExtension.toDispatch.
 */
package com.zalvolio.firebase.remoteConfig;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.annotation.NonNull;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.zalvolio.Conversions;

import nativeTestFirebaseRemoteConfig.ExConsts;

import org.json.JSONException;
import org.json.JSONObject;

public class AirCommand implements FREFunction
{
	/**
	 * Set only by initFirebaseRemoteConfig and held per instance, so calls through another
	 * instance see null.
	 */
	private FirebaseRemoteConfig _remoteConfig;
	private Activity _activity;
	private static enum commands{isTestVersion, initFirebaseRemoteConfig, setConfigSettings, setDefaults, getValue, getSource, isDeveloperModeEnabled, fetch, activateFetched, getFetchTimeMillis, getLastFetchStatus}
	
	private boolean isDialogCalled = false;
	private boolean isDialogClicked = false;
	
	private void showTestVersionDialog()
	{
		if(!com.zalvolio.dependency.overrideAir.MyExtension.hasAnyDemoAne() && !com.zalvolio.dependency.overrideAir.MyExtension.isAneRegistered(ExConsts.ANE_NAME))
		{
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(_activity);            
            dialogBuilder.setTitle("DEMO ANE!");
            dialogBuilder.setMessage("The library '"+ExConsts.ANE_NAME+"' is not registered!");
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
		String command = Conversions.AirToJava_String(args[0]);
		FREObject result = null;
		// The activity is refreshed on every call, so the demo dialog attaches to the current one.
		_activity = context.getActivity();
		
		switch (commands.valueOf(command)) 
		{	
			case isTestVersion:	
				showTestVersionDialog();	
			break;
			
			case initFirebaseRemoteConfig:
				_remoteConfig = FirebaseRemoteConfig.getInstance();
				toTrace("init");
			break;
			
			case setConfigSettings:
			
				FirebaseRemoteConfigSettings.Builder _builder = new FirebaseRemoteConfigSettings.Builder();
				// args[1] is the developer mode flag; the settings object is rebuilt from scratch
				// on each call.
				_builder.setDeveloperModeEnabled(Conversions.AirToJava_Boolean(args[1]));
				_remoteConfig.setConfigSettings(_builder.build());
				
			break;
			
			case setDefaults:
				
				try 
				{
					// args[1] is JSON object text, e.g. {"color":"red","max":5}, which is turned
					// into a key-value map. Invalid JSON is traced, and setDefaults is then never
					// reached, so the defaults stay unchanged.
					_remoteConfig.setDefaults(Conversions.jsonToMap(new JSONObject(Conversions.AirToJava_String(args[1]))));
				} catch (JSONException e) 
				{
			        toTrace("setDefaults json error = "+e.getLocalizedMessage());
			    }
				
			break;
			
			case getValue:
				
				FirebaseRemoteConfigValue _value = _remoteConfig.getValue(Conversions.AirToJava_String(args[1]));
				
				// args[2] selects the returned type: 0 boolean, 1 double, 2 string; any other
				// number leaves the result null.
				switch(Conversions.AirToJava_Integer(args[2]))
				{
					case 0:// as boolean
						result = Conversions.JavaToAir_Boolean(_value.asBoolean());
					break;
					
					case 1:// as double
						result = Conversions.JavaToAir_Double(_value.asDouble());
					break;
					
					case 2:// as string
						result = Conversions.JavaToAir_String(_value.asString());
					break;
				}
				
			break;
			
			case getSource:
				
				// Returns, as an integer, the source constant that Firebase reports for the value
				// under args[1]'s key.
				result = Conversions.JavaToAir_Integer(_remoteConfig.getValue(Conversions.AirToJava_String(args[1])).getSource());
				
			break;
			
			case isDeveloperModeEnabled:
				result = Conversions.JavaToAir_Boolean( _remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled() );
			break;
			
			case fetch:
				
				// AS3 passes the expiration as a Number, so it is truncated to whole seconds, e.g.
				// 3600.9 becomes 3600.
				fetch((long) Conversions.AirToJava_Double(args[1]));
				
			break;
			
			case activateFetched:
				// Firebase returns true only if a fetched config existed and was activated.
				result = Conversions.JavaToAir_Boolean( _remoteConfig.activateFetched() );
			break;
			
			case getFetchTimeMillis:
				
				// The fetch time, a long in milliseconds, goes back to AS3 as a double.
				result = Conversions.JavaToAir_Double( _remoteConfig.getInfo().getFetchTimeMillis() );
				
			break;
			
			case getLastFetchStatus:
				result = Conversions.JavaToAir_Integer( _remoteConfig.getInfo().getLastFetchStatus() );
			break;
			
		}
		
		return result;
	}
	
	private void fetch(long cacheExpiration)
	{
		// The listener runs after the request finishes, so the AS3 side must wait for the
		// FETCH_RESULT event: "1" on success and "0" on any failure.
		_remoteConfig.fetch(cacheExpiration).addOnCompleteListener(new OnCompleteListener<Void>() 
		{
		      @Override
		      public void onComplete(@NonNull Task<Void> task) 
		      {
		        if (task.isSuccessful()) 
		        {
		          MyExtension.toDispatch(ExConsts.FETCH_RESULT, "1");
		        } 
		        else 
		        {
		        	MyExtension.toDispatch(ExConsts.FETCH_RESULT, "0");
		        }
		      }
		});
	}
	
	private void toTrace(String msg)
	{
		com.zalvolio.dependency.overrideAir.MyExtension.toTrace(ExConsts.ANE_NAME, this.getClass().getSimpleName(), msg);
	}
}
