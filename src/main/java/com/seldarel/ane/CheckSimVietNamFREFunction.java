/*
 * Reads the SIM country code through TelephonyManager, logs whether it equals "vn", and returns
 * the lower-cased code to AS3 as a string.
 */
package com.seldarel.ane;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

class CheckSimVietNamFREFunction implements FREFunction {
	@Override
	public FREObject call(FREContext freContext, FREObject[] freObjects) {
        TelephonyManager tm = (TelephonyManager)freContext.getActivity().getSystemService(Context.TELEPHONY_SERVICE);

        // The SIM state is only logged when it is not ready; it never changes the returned value.
        switch (tm.getSimState()) {
            case (TelephonyManager.SIM_STATE_READY): {
                break;
            }
            default:
                Log.i( "AppActiviy", "SIM_STATE_READY NO " );
        }
        String simCountry = tm.getSimCountryIso().toLowerCase();
        if (simCountry != null) {
            Log.i( "AppActiviy", "simCountry " +simCountry );

            if(simCountry.equals("vn")){
                Log.i( "AppActiviy", "VIETNAM " );
            }else{
                Log.i( "AppActiviy", "NO VIETNAM " );
            }
        }
        FREObject result = null;
        // If newObject is called off the runtime's thread it throws FREWrongThreadException, and
        // the function then returns null.
        try {
            result = FREObject.newObject(simCountry);
        } catch (FREWrongThreadException e) {
            e.printStackTrace();
        }

		return result;
	}
}
