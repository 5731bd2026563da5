/*
 * Maps the ActionScript function name checkSimVietNam to a new CheckSimVietNamFREFunction on each
 * getFunctions call; dispose has nothing to free.
 */
package com.seldarel.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class CheckSimVietNameContext extends FREContext {

	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put("checkSimVietNam", new CheckSimVietNamFREFunction());
		return functions;
	}

	@Override
	public void dispose() {

	}

}
