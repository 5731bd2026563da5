/*
 * Entry point of the SIM-country extension: each createContext call returns a new
 * CheckSimVietNameContext, while initialize and dispose do nothing.
 */
package com.seldarel.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class CheckSimVietNam implements FREExtension {

	@Override
	public void initialize() {

	}

	@Override
	public FREContext createContext(String contextType) {
		return new CheckSimVietNameContext();
	}

	@Override
	public void dispose() {

	}

}
